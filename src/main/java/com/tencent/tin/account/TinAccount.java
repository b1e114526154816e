/*
 * Account subclass whose update accepts another account only when it is also a TinAccount with a
 * later timestamp extra. The EXTRA_ constants name the extras keys that TinAccountStore reads and
 * writes. CREATOR rebuilds instances from a Parcel through TinAccountCreator.
 */
package com.tencent.tin.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.account.Account;

public class TinAccount extends Account
{
  public static final Parcelable.Creator<TinAccount> CREATOR = new TinAccountCreator();
  public static final String EXTRA_AUTO_LOGIN = "auto_login";
  public static final String EXTRA_GENDER = "gender";
  public static final String EXTRA_LOGO = "logo";
  public static final String EXTRA_NAME = "name";
  public static final String EXTRA_NICKNAME = "nickname";
  public static final String EXTRA_OPENID = "openId";
  public static final String EXTRA_TIMESTAMP = "timestamp";
  public static final String EXTRA_TOKEN = "token";

  public TinAccount()
  {
  }

  public TinAccount(TinAccount account)
  {
    super(account);
  }

  public TinAccount(String first, String second)
  {
    super(first, second);
  }

  protected TinAccount(Parcel parcel)
  {
    super(parcel);
  }

  @Override
  public boolean update(Account account)
  {
    if (!(account instanceof TinAccount))
      return false;
    // A missing timestamp counts as 0. With a current value of 100, an incoming 100 returns false
    // and an incoming 101 reaches super.update. Two accounts that both lack timestamps never
    // update each other.
    long currentTimestamp = getExtras().getLong("timestamp", 0L);
    long newTimestamp = account.getExtras().getLong("timestamp", 0L);
    if (currentTimestamp >= newTimestamp)
      return false;
    return super.update(account);
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
  }
}
