/*
 * Turns float degree coordinates into integer millionths of a degree; a null input yields null.
 */
package com.tencent.tin.module.photo_selector.grouping;

import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.proxy.photo_selector.GpsInfo;

public class GpsConverter {
    public static GpsInfoObj toGpsInfoObj(GpsInfo gpsInfo) {
        if (gpsInfo == null) {
            return null;
        }
        // 22.5 degrees becomes 22500000.
        return new GpsInfoObj((int) (gpsInfo.latitude * 1000000.0f), (int) (gpsInfo.longitude * 1000000.0f), 0, 0);
    }
}
