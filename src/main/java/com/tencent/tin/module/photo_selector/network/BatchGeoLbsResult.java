/*
 * Extends LbsResult with a list of GeoInfoObj entries serialized after the base bundle; the parcel
 * constructor and writeToParcel keep that same order.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;

import com.tencent.tin.module.photo_selector.model.GeoInfoObj;

import java.util.ArrayList;

public class BatchGeoLbsResult extends LbsResult {

    public static final Creator<BatchGeoLbsResult> CREATOR = new BatchGeoLbsResultCreator();
    private ArrayList<GeoInfoObj> geos;

    public BatchGeoLbsResult() {
    }

    public BatchGeoLbsResult(Parcel parcel) {
        super(parcel);
        if (parcel != null) {
            // The list is only created when reading from a parcel; the no-arg constructor leaves
            // geos null.
            geos = new ArrayList();
            parcel.readTypedList(geos, GeoInfoObj.CREATOR);
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        if (parcel != null) {
            parcel.writeTypedList(geos);
        }
    }

}
