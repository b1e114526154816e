/*
 * Holds the request arguments that LoginManager passes unchanged to its LoginAgent. Every kind
 * shares the extras bundle of Args. Only LoginArgs can cross a Parcel: writeToParcel writes id,
 * name, type and then the extras, and CREATOR reads them back in that same order.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Arguments of the auth, login and logout requests; each carries a bundle of extras.
 */
public final class LoginBasic
{
  private LoginBasic()
  {
  }

  static class Args
  {
    /**
     * Starts as an empty bundle, so getExtras never returns null to a caller that adds entries.
     */
    private Bundle extras = new Bundle();

    public Bundle getExtras()
    {
      return extras;
    }

    void readExtras(Parcel parcel)
    {
      // Uses this class's loader to read the bundle, and replaces a null bundle with an empty one
      // so that extras stays non-null.
      Bundle bundle = parcel.readBundle(getClass().getClassLoader());
      extras = bundle == null ? new Bundle() : bundle;
    }
  }

  /**
   * Third-party auth: the type ("qq", "wechat"), the id or code it gave, its token and expiry.
   */
  public static class AuthArgs extends Args
  {
    public String authType;
    public String authId;
    public String authToken;
    public long expiresIn;
    public String appId;
  }

  /**
   * Login of an account already known: its id, name account and login type.
   */
  public static class LoginArgs extends Args implements Parcelable
  {
    public static final Parcelable.Creator<LoginArgs> CREATOR = new Parcelable.Creator<LoginArgs>()
    {
      @Override
      public LoginArgs createFromParcel(Parcel parcel)
      {
        LoginArgs args = new LoginArgs();
        // The read order must match writeToParcel (id, name, type, extras). Changing one side
        // alone mixes up the fields.
        args.id = parcel.readString();
        args.name = parcel.readString();
        args.type = parcel.readString();
        args.readExtras(parcel);
        return args;
      }

      @Override
      public LoginArgs[] newArray(int size)
      {
        return new LoginArgs[size];
      }
    };

    public String id;
    public String name;
    public String type;

    @Override
    public int describeContents()
    {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeString(id);
      parcel.writeString(name);
      parcel.writeString(type);
      parcel.writeBundle(getExtras());
    }
  }

  /**
   * Logout of the account of this id.
   */
  public static class LogoutArgs extends Args
  {
    public String id;
  }
}
