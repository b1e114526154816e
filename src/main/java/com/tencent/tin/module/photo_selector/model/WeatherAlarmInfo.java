/*
 * Writes one weather alarm's nine fields to a Parcel in field order, a long first, then strings
 * and ints as declared and two floats last; WeatherAlarmInfoCreator must read back the same
 * sequence.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A weather alarm.
 */
public class WeatherAlarmInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new WeatherAlarmInfoCreator();
    public long alarmId;
    public String title;
    public String type;
    public String level;
    public int severity;
    public int flag;
    public String content;
    public float threshold;
    public float value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(alarmId);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeString(level);
        dest.writeInt(severity);
        dest.writeInt(flag);
        dest.writeString(content);
        // threshold and value go out with writeFloat, four bytes each.
        dest.writeFloat(threshold);
        dest.writeFloat(value);
    }
}
