package com.tencent.tin.proxy.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Seven fixed picture slots. The Parcel constructor must read them in the same order writeToParcel
 * writes them, picture1 through picture7.
 */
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
   * A slot written as null comes back null, not as a fresh PictureUrl. Reading fewer than seven
   * slots would misalign everything after this map in the parcel.
   */
  public PictureUrlMap(Parcel paramParcel)
  {
    this.picture1 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture2 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture3 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture4 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture5 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture6 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
    this.picture7 = ((PictureUrl)paramParcel.readParcelable(getClass().getClassLoader()));
  }

  public int describeContents()
  {
    return 0;
  }

  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeParcelable(this.picture1, 0);
    paramParcel.writeParcelable(this.picture2, 0);
    paramParcel.writeParcelable(this.picture3, 0);
    paramParcel.writeParcelable(this.picture4, 0);
    paramParcel.writeParcelable(this.picture5, 0);
    paramParcel.writeParcelable(this.picture6, 0);
    paramParcel.writeParcelable(this.picture7, 0);
  }
}
