/*
 * Holds exactly seven picture URL slots, each starting as a new PictureUrl. It is parcelled as
 * seven nested parcelables in slot order.
 */
package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureUrlMap
  implements Parcelable
{
  public static final Parcelable.Creator<PictureUrlMap> CREATOR = new PictureUrlMapCreator();
  public PictureUrl picture1 = new PictureUrl();
  public PictureUrl picture2 = new PictureUrl();
  public PictureUrl picture3 = new PictureUrl();
  public PictureUrl picture4 = new PictureUrl();
  public PictureUrl picture5 = new PictureUrl();
  public PictureUrl picture6 = new PictureUrl();
  public PictureUrl picture7 = new PictureUrl();

  public PictureUrlMap()
  {
  }

  /**
   * Reads the slots back in the order writeToParcel writes them, picture1 through picture7. A slot
   * written as null is read back as null, not as a new PictureUrl.
   */
  public PictureUrlMap(Parcel parcel)
  {
    this.picture1 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture2 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture3 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture4 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture5 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture6 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
    this.picture7 = ((PictureUrl)parcel.readParcelable(getClass().getClassLoader()));
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    // The order picture1 to picture7 must match the Parcel constructor. Adding or moving a slot
    // means changing both methods together.
    parcel.writeParcelable(this.picture1, 0);
    parcel.writeParcelable(this.picture2, 0);
    parcel.writeParcelable(this.picture3, 0);
    parcel.writeParcelable(this.picture4, 0);
    parcel.writeParcelable(this.picture5, 0);
    parcel.writeParcelable(this.picture6, 0);
    parcel.writeParcelable(this.picture7, 0);
  }
}
