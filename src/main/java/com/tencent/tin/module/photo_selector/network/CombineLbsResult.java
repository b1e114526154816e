/*
 * Carries a combined location result: the base LbsResult bundle followed by a geo object, a GPS
 * object, a POI list, weather data and an int of flags. The parcel constructor reads these in the
 * order writeToParcel writes them, each nested object with its own class loader, so any of them
 * may come back null. Only the geo object has a getter.
 */
package com.tencent.tin.module.photo_selector.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.annotation.Public;
import com.tencent.tin.module.photo_selector.model.GeoInfoObj;
import com.tencent.tin.module.photo_selector.model.GpsInfoObj;
import com.tencent.tin.module.photo_selector.model.LbsData2;

@Public
public class CombineLbsResult extends LbsResult {

    public static final Parcelable.Creator<CombineLbsResult> CREATOR = new CombineLbsResultCreator();

    private GeoInfoObj geo;
    private GpsInfoObj gps;
    private LbsData2.PoiList poiList;
    private LbsData2.WeatherInfoObj weather;
    /**
     * Carried through the parcel as a plain int; it stays 0 when the object is built from a null
     * parcel.
     */
    private int flags = 0;

    public CombineLbsResult(Parcel parcel) {
        super(parcel);
        if (parcel != null) {
            geo = (GeoInfoObj) parcel.readParcelable(GeoInfoObj.class.getClassLoader());
            gps = (GpsInfoObj) parcel.readParcelable(GpsInfoObj.class.getClassLoader());
            poiList = (LbsData2.PoiList) parcel.readParcelable(LbsData2.PoiList.class.getClassLoader());
            weather = (LbsData2.WeatherInfoObj) parcel.readParcelable(LbsData2.WeatherInfoObj.class.getClassLoader());
            flags = parcel.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        if (parcel != null) {
            parcel.writeParcelable(this.geo, flags);
            parcel.writeParcelable(this.gps, flags);
            parcel.writeParcelable(this.poiList, flags);
            parcel.writeParcelable(this.weather, 0);
            parcel.writeInt(this.flags);
        }
    }

    @Public
    public GeoInfoObj getGeo() {
        return this.geo;
    }

}
