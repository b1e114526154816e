/*
 * Reads an LbsData2.PoiList from a parcel in a fixed order: the typed POI list, the centre GPS
 * object, the total, the keyword and a one-byte more flag. newArray only sizes a typed array.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class PoiListCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readPoiList(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newPoiListArray(size);
    }

    public LbsData2.PoiList readPoiList(Parcel source) {
        LbsData2.PoiList obj = new LbsData2.PoiList();
        // readTypedList fills a list it is given, so a list is created when the new object has
        // none.
        if (obj.pois == null) {
            obj.pois = new ArrayList();
        }
        source.readTypedList(obj.pois, LbsData2.PoiInfoObj.CREATOR);
        obj.center = (GpsInfoObj) source.readParcelable(GpsInfoObj.class.getClassLoader());
        obj.total = source.readInt();
        obj.keyword = source.readString();
        // Only byte value 1 counts as true.
        obj.hasMore = source.readByte() == 1;
        return obj;
    }

    public LbsData2.PoiList[] newPoiListArray(int size) {
        return new LbsData2.PoiList[size];
    }

}
