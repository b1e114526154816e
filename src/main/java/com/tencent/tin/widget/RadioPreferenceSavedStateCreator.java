/*
 * Parcelable creator that rebuilds RadioPreference.SavedState from a parcel. The untyped interface
 * methods delegate to typed ones that return SavedState objects and arrays.
 */
package com.tencent.tin.widget;

import android.os.Parcel;
import android.os.Parcelable;

final class RadioPreferenceSavedStateCreator implements Parcelable.Creator
{
  public Object createFromParcel(Parcel in)
  {
    return newSavedState(in);
  }

  public Object[] newArray(int size)
  {
    return newSavedStateArray(size);
  }

  public RadioPreference.SavedState newSavedState(Parcel in)
  {
    return new RadioPreference.SavedState(in);
  }

  public RadioPreference.SavedState[] newSavedStateArray(int size)
  {
    return new RadioPreference.SavedState[size];
  }
}
