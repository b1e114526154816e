/*
 * Adapts the generic Parcelable.Creator contract to typed helpers: createFromParcel and newArray
 * delegate to readPoiInfoObj and newPoiInfoObjArray. readPoiInfoObj fills a fresh
 * LbsData2.PoiInfoObj one field at a time as the parcel cursor advances.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a LbsData2.PoiInfoObj from a parcel. Fields must be read in exactly the order the
 * writer wrote them; a missing or reordered read shifts every later value.
 */
final class PoiInfoObjCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readPoiInfoObj(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPoiInfoObjArray(size);
    }

    public LbsData2.PoiInfoObj readPoiInfoObj(Parcel source) {
        LbsData2.PoiInfoObj obj = new LbsData2.PoiInfoObj();
        obj.poiId = source.readString();
        obj.poiName = source.readString();
        obj.poiType = source.readInt();
        obj.category = source.readString();
        obj.tel = source.readString();
        obj.distance = source.readInt();
        obj.score = source.readInt();
        obj.rank = source.readInt();
        obj.uid = source.readString();
        // The GPS block is read with GpsInfoObj's class loader, and readParcelable yields null
        // when a null parcelable was written, so obj.gps may be null.
        obj.gps = (GpsInfoObj) source.readParcelable(GpsInfoObj.class.getClassLoader());
        obj.tag = source.readString();
        // The boolean is stored as an int: only 1 maps to true, so 0, -1 or any other value reads
        // as false.
        obj.isCurrent = source.readInt() == 1;
        obj.count = source.readInt();
        obj.level = source.readInt();
        obj.url = source.readString();
        obj.remark = source.readString();
        return obj;
    }

    public LbsData2.PoiInfoObj[] newPoiInfoObjArray(int size) {
        return new LbsData2.PoiInfoObj[size];
    }

}
