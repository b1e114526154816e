/*
 * Enumerates the three GPS coordinate systems as singleton instances, each with an int code and a
 * name, and looks them up by either. Each constructor call stores its instance in __values at the
 * given index. The constants must therefore stay declared after __values, because static
 * initializers run in text order.
 */
package com.tencent.tin.module.photo_selector.model;

import java.io.Serializable;

/**
 * GPS定位的坐标系
 */
public final class GPSTYPE_V2 implements Serializable {
    /**WGS84坐标系*/
    public static final int _GPS_WGS84_V2 = 0;

    /**火星坐标系，国内使用，跟墨卡托，WGS84均有偏差*/
    public static final int _GPS_MARS_V2 = 1;

    /**WGS类型，即使为WGS性，跟墨卡托，WGS84可能仍有偏移，只用于解决极端情况*/
    public static final int _GPS_WGS_REAL_V2 = 2;

    private static GPSTYPE_V2[] __values = new GPSTYPE_V2[3];

    /**WGS84坐标系*/
    public static final GPSTYPE_V2 GPS_WGS84_V2 = new GPSTYPE_V2(0, _GPS_WGS84_V2, "GPS_WGS84_V2");

    /**火星坐标系，国内使用，跟墨卡托，WGS84均有偏差*/
    public static final GPSTYPE_V2 GPS_MARS_V2 = new GPSTYPE_V2(1, _GPS_MARS_V2, "GPS_MARS_V2");

    /**WGS类型，即使为WGS性，跟墨卡托，WGS84可能仍有偏移，只用于解决极端情况*/
    public static final GPSTYPE_V2 GPS_WGS_REAL_V2 = new GPSTYPE_V2(2, _GPS_WGS_REAL_V2, "GPS_WGS_REAL_V2");


    public int value() {
        return this.__value;
    }
    /**
     * Linear search over the three instances. An unknown code returns null, and the assert fails
     * only when assertions are enabled.
     */
    public static GPSTYPE_V2 convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value)
                return __values[i];
        }
        assert false;
        return null;
    }
    /**
     * Matches against toString, which returns the name passed to the constructor, such as
     * "GPS_MARS_V2".
     */
    public static GPSTYPE_V2 convert(String name) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(name))
                return __values[i];
        }
        assert false;
        return null;
    }
    public String toString() {
        return this.__T;
    }

    private int __value;
    private String __T = new String();

    private GPSTYPE_V2(int index, int v, String t) {
        __T = t;
        this.__value = v;
        GPSTYPE_V2.__values[index] = this;
    }

}
