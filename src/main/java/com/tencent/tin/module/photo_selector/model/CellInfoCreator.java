/*
 * Recreates LbsData2.CellInfoObj values from a Parcel and allocates arrays of them for
 * Parcelable.Creator.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CellInfoCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return this.createCellInfoObj(in);
    }

    public Object[] newArray(int size) {
        return this.newCellInfoArray(size);
    }

    public LbsData2.CellInfoObj[] newCellInfoArray(int size) {
        return new LbsData2.CellInfoObj[size];
    }

    public LbsData2.CellInfoObj createCellInfoObj(Parcel parcel) {
        // A null parcel yields null instead of throwing.
        if(parcel == null) {
            return null;
        } else {
            LbsData2.CellInfoObj obj = new LbsData2.CellInfoObj();
            // Reads five ints in the fixed order mcc, mnc, lac, cellId, rssi. Whatever writes the
            // parcel must use the same order, or every field shifts.
            obj.mcc = parcel.readInt();
            obj.mnc = parcel.readInt();
            obj.lac = parcel.readInt();
            obj.cellId = parcel.readInt();
            obj.rssi = parcel.readInt();
            return obj;
        }
    }
}
