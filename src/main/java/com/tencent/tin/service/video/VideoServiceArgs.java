/*
 * Parcelable set of a trim task's id, source path, target path, and start and end times.
 */
package com.tencent.tin.service.video;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What VideoService is asked to trim: the source and target paths, the span and the caller's id
 * for the task.
 */
public class VideoServiceArgs implements Parcelable {
    /**
     * Raw Creator type, so createFromParcel called through this field returns Object and needs a
     * cast.
     */
    public static final Parcelable.Creator CREATOR = new VideoServiceArgsCreator();

    public long taskId;
    public String originPath;
    public String trimPath;
    public long startTime;
    public long endTime;

    /**
     * The only constructor reads from a parcel, and its field order must match writeToParcel
     * exactly: a long, two strings, then two longs.
     */
    public VideoServiceArgs(Parcel parcel) {
        taskId = parcel.readLong();
        originPath = parcel.readString();
        trimPath = parcel.readString();
        startTime = parcel.readLong();
        endTime = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeString(originPath);
        dest.writeString(trimPath);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
    }
}
