/*
 * Parcelable.Creator for VideoServiceArgs: createFromParcel delegates to the Parcel constructor,
 * and newArray allocates a null-filled array of the requested size.
 */
package com.tencent.tin.service.video;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoServiceArgsCreator implements Parcelable.Creator {
    @Override
    public VideoServiceArgs createFromParcel(Parcel p_parcel) {
        return newArgs(p_parcel);
    }

    @Override
    public VideoServiceArgs[] newArray(int p_size) {
        return newArgsArray(p_size);
    }

    public VideoServiceArgs[] newArgsArray(int p_size) {
        return new VideoServiceArgs[p_size];
    }

    public VideoServiceArgs newArgs(Parcel p_parcel) {
        return new VideoServiceArgs(p_parcel);
    }
}
