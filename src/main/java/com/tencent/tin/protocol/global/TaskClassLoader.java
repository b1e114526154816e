/*
 * Writes only a task's class name into the queue's parcel, ahead of the task itself. On reading
 * back, the name is resolved against the app's loader, and the loader that defined the class is
 * returned, which is the loader the task must be read with.
 */
package com.tencent.tin.protocol.global;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Saved before each task of the publish queue: names the task's class, so the queue can read the
 * task back with the loader that knows it.
 */
public class TaskClassLoader implements Parcelable
{
  public static final Parcelable.Creator<TaskClassLoader> CREATOR = new Parcelable.Creator<TaskClassLoader>()
  {
    @Override
    public TaskClassLoader createFromParcel(Parcel source)
    {
      return new TaskClassLoader(source.readString());
    }

    @Override
    public TaskClassLoader[] newArray(int size)
    {
      return new TaskClassLoader[size];
    }
  };

  private final String className;

  public TaskClassLoader(String className)
  {
    this.className = className;
  }

  /**
   * The loader of the task's class, or null when the class is gone.
   */
  public ClassLoader getClassLoader(Context context)
  {
    try
    {
      // initialize is false, so the class is found without running its static initializers. A null
      // or unknown name throws, and the catch turns that into null.
      return Class.forName(className, false, context.getClassLoader()).getClassLoader();
    }
    catch (Exception e)
    {
      return null;
    }
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeString(className);
  }
}
