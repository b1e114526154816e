/*
 * Extends LbsResult with one PoiList: the parent's fields are written and read first and the list
 * follows as a Parcelable, so the parent's layout must stay in front on both sides.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;

import com.tencent.tin.module.photo_selector.model.LbsData2;

/**
 * A location result carrying a page of places.
 */
public class PoiListLbsResult extends LbsResult {
    public static final Creator<PoiListLbsResult> CREATOR = new PoiListLbsResultCreator();
    private LbsData2.PoiList poiList;

    public PoiListLbsResult() {
    }

    public PoiListLbsResult(Parcel parcel) {
        super(parcel);
        // A null parcel leaves poiList null.
        if (parcel != null) {
            // The PoiList class loader is passed so readParcelable can find the class named in the
            // stream.
            poiList = (LbsData2.PoiList) parcel.readParcelable(LbsData2.PoiList.class.getClassLoader());
        }
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        if (parcel != null) {
            parcel.writeParcelable(poiList, flags);
        }
    }
}
