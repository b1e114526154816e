/*
 * Rebuilds TinTask objects from a Parcel for TinTask.CREATOR; each Parcelable.Creator method
 * delegates to a typed helper, and createTask uses TinTask's Parcel constructor.
 */
package com.tencent.tin.base.business.task;

import android.os.Parcel;
import android.os.Parcelable;

final class TinTaskCreator
        implements Parcelable.Creator
{
    public TinTask createTask(Parcel source)
    {
        return new TinTask(source);
    }

    public TinTask[] newTaskArray(int size)
    {
        return new TinTask[size];
    }

    @Override
    public Object[] newArray(int size)
    {
        return newTaskArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source)
    {
        return createTask(source);
    }
}
