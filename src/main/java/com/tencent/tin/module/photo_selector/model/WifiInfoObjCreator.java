/*
 * Reads an LbsData2.WifiInfoObj as an SSID string followed by an int signal value, and provides
 * the typed array factory behind newArray.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

final class WifiInfoObjCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return readWifiInfoObj(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newWifiInfoObjArray(size);
    }

    public LbsData2.WifiInfoObj readWifiInfoObj(Parcel source) {
        // Both values are read before the object is created; what matters is the read order, ssid
        // then rssi.
        String ssid = source.readString();
        int rssi = source.readInt();
        LbsData2.WifiInfoObj obj = new LbsData2.WifiInfoObj();
        obj.ssid = ssid;
        obj.rssi = rssi;
        return obj;
    }

    public LbsData2.WifiInfoObj[] newWifiInfoObjArray(int size) {
        return new LbsData2.WifiInfoObj[size];
    }

}
