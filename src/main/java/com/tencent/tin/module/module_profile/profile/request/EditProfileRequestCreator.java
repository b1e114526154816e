/*
 * Parcelable creator for EditProfileRequest: the raw-typed interface methods delegate to typed
 * helpers, which build a request through its Parcel constructor or allocate an empty array of the
 * given size.
 */
package com.tencent.tin.module.module_profile.profile.request;

import android.os.Parcel;
import android.os.Parcelable;

final class EditProfileRequestCreator
  implements Parcelable.Creator
{
  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createRequest(parcel);
  }
  
  @Override
  public Object[] newArray(int size)
  {
    return createArray(size);
  }
  
  public EditProfileRequest[] createArray(int size)
  {
    return new EditProfileRequest[size];
  }
  
  public EditProfileRequest createRequest(Parcel parcel)
  {
    return new EditProfileRequest(parcel);
  }
}
