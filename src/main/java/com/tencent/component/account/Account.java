/*
 * Parcelable account made of an id, a type and an extras Bundle. The extras object is created once
 * and never replaced, so update merges into it. Parceling writes the id, then the type, then the
 * bundle, and the Parcel constructor reads them back in that order.
 */
package com.tencent.component.account;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A signed-in account: its id, its login type and a bundle of extras (nickname, logo, token...).
 */
public class Account implements Parcelable
{
  private String id;
  private String type;
  private final Bundle extras;

  public Account()
  {
    this.extras = new Bundle();
  }

  public Account(String id, String type)
  {
    this();
    this.id = id;
    this.type = type;
  }

  public Account(Account account)
  {
    this.id = account.id;
    this.type = account.type;
    // new Bundle copies the mappings, so later puts on either account do not touch the other.
    this.extras = new Bundle(account.extras);
  }

  protected Account(Parcel parcel)
  {
    this.id = parcel.readString();
    this.type = parcel.readString();
    // The class loader lets Parcelable values inside the extras be rebuilt, and a null bundle
    // becomes an empty one.
    Bundle bundle = parcel.readBundle(getClass().getClassLoader());
    this.extras = bundle == null ? new Bundle() : bundle;
  }

  public String getId()
  {
    return id;
  }

  public String getType()
  {
    return type;
  }

  public Bundle getExtras()
  {
    return extras;
  }

  /**
   * Takes over type and extras of the same account id; returns whether anything changed.
   */
  public boolean update(Account account)
  {
    // Rejects null, itself and any other id. When this id is null, any account is taken and the id
    // stays null.
    if (account == null || account == this || (id != null && !id.equals(account.id)))
    {
      return false;
    }
    this.type = account.type;
    // putAll keeps keys that the other account lacks, so extras only grow or change. The method
    // returns true even when nothing differs.
    this.extras.putAll(account.extras);
    return true;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(id);
    parcel.writeString(type);
    parcel.writeBundle(extras);
  }

  @Override
  public String toString()
  {
    return "Account[" + id + ", " + type + "]";
  }

  public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>()
  {
    @Override
    public Account createFromParcel(Parcel parcel)
    {
      return new Account(parcel);
    }

    @Override
    public Account[] newArray(int size)
    {
      return new Account[size];
    }
  };
}
