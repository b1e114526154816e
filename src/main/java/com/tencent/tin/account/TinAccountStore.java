/*
 * Account store named account, keyed by the active account id, with helpers that read and write
 * profile extras on the active TinAccount. The logo and nickname setters change the account's
 * extras, save the account, and copy the value into the matching AccountInfoStore entry when one
 * exists. Role and admin flags live in per-account shared preferences, not in the account.
 * getLogo, getNickname, getLoginId and getLoginToken return null when there is no active account;
 * getOpenId, getToken and the setters need one to exist.
 */
package com.tencent.tin.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.component.account.AccountStore;
import com.tencent.component.account.login.LoginManager;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.wns.account.AccountInfoStore;
import com.tencent.wns.data.AccountInfo;

public class TinAccountStore extends AccountStore<TinAccount>
{
  public TinAccountStore(Context context)
  {
    super(context, "account");
  }

  /**
   * The active account id, or null when there is no active account.
   */
  public String getUin()
  {
    return super.getActiveAccountId();
  }

  /**
   * The active account id as a number. Returns 0 when there is no active account. A non-numeric
   * id throws NumberFormatException.
   */
  public long getUid()
  {
    String accountId = super.getActiveAccountId();
    return accountId == null ? 0L : Long.parseLong(accountId);
  }

  /**
   * Returns the same value as getUin and getAccountId.
   */
  public String getUinString()
  {
    return super.getActiveAccountId();
  }

  public String getAccountId()
  {
    return super.getActiveAccountId();
  }

  public TinAccount getCurrentAccount()
  {
    return super.getActiveAccount();
  }

  /**
   * True when there is an active account and the session's login has succeeded.
   */
  public boolean isLoggedIn()
  {
    return super.hasActiveAccount() && AppContext.getUserSession().getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED;
  }

  public boolean isLogin()
  {
    return isLoggedIn();
  }

  /**
   * The login type of the active account (the WNS type number), -1 when unknown.
   */
  public int getAccountType()
  {
    // The type is stored as text: "2" gives 2, while a null or non-numeric type gives -1.
    TinAccount account = super.getActiveAccount();
    if (account == null || account.getType() == null)
      return -1;
    try
    {
      return Integer.parseInt(account.getType());
    }
    catch (NumberFormatException e)
    {
      return -1;
    }
  }

  public String getLogo()
  {
    TinAccount account = super.getActiveAccount();
    return account == null ? null : account.getExtras().getString("logo");
  }

  public String getAvatarUrl()
  {
    return getLogo();
  }

  public String getNickname()
  {
    TinAccount account = super.getActiveAccount();
    return account == null ? null : account.getExtras().getString("nickname");
  }

  public String getWnsName()
  {
    AccountInfo accountInfo = AccountInfoStore.getAccountInfo(super.getActiveAccountId());
    return accountInfo == null ? null : accountInfo.getName();
  }

  public String getWnsToken()
  {
    AccountInfo accountInfo = AccountInfoStore.getAccountInfo(super.getActiveAccountId());
    return accountInfo == null ? null : accountInfo.getToken();
  }

  public void setLogo(String logo)
  {
    // A null or empty logo is ignored, so an existing logo cannot be cleared through this method.
    if ((logo != null) && (logo.length() != 0))
    {
      // With no active account this throws NullPointerException.
      super.getActiveAccount().getExtras().putString("logo", logo);
      saveAccount(super.getActiveAccount());
      AccountInfo accountInfo = AccountInfoStore.getAccountInfo(super.getActiveAccountId());
      if (accountInfo != null)
      {
        accountInfo.setLogo(logo);
        AccountInfoStore.saveAccountInfo(super.getActiveAccountId(), accountInfo);
      }
    }
  }

  public void setNickname(String nickname)
  {
    // Unlike setLogo, this stores a null or empty nickname exactly as given.
    super.getActiveAccount().getExtras().putString("nickname", nickname);
    saveAccount(super.getActiveAccount());
    // AccountInfoStore is written only when it already has an entry for the id; no new entry is
    // created.
    AccountInfo accountInfo = AccountInfoStore.getAccountInfo(super.getActiveAccountId());
    if (accountInfo != null)
    {
      accountInfo.setNickName(nickname);
      AccountInfoStore.saveAccountInfo(super.getActiveAccountId(), accountInfo);
    }
  }

  /**
   * Unlike getLoginId, this has no null check on the active account.
   */
  public String getOpenId()
  {
    return super.getActiveAccount().getExtras().getString("openId");
  }

  public String getToken()
  {
    return super.getActiveAccount().getExtras().getString("token");
  }

  /**
   * The id the third party gave at sign-in (QQ openid or WeChat openid).
   */
  public String getLoginId()
  {
    TinAccount account = super.getActiveAccount();
    return account == null ? null : account.getExtras().getString("openId");
  }

  public String getLoginToken()
  {
    TinAccount account = super.getActiveAccount();
    return account == null ? null : account.getExtras().getString("token");
  }

  public int getMyRole()
  {
    // Defaults to 0 when no role has been set. The id comes from AppContext.getAccount(), not from
    // this instance.
    return AppContext.getPreferences().getAccountPreferences(AppContext.getAccount().getActiveAccountId()).getInt("MY_ROLE", 0);
  }

  public void setMyRole(int role)
  {
    // apply writes to disk in the background; the new value can be read right away.
    AppContext.getPreferences().getAccountPreferences(AppContext.getAccount().getActiveAccountId()).edit().putInt("MY_ROLE", role).apply();
  }

  public int getRole()
  {
    return getMyRole();
  }

  public void setRole(int role)
  {
    setMyRole(role);
  }

  public void setUserRole(int role)
  {
    setMyRole(role);
  }

  /**
   * Writes the role of any account id without changing the active account.
   */
  public void setRole(int role, String accountId)
  {
    AppContext.getPreferences().getAccountPreferences(accountId).edit().putInt("MY_ROLE", role).apply();
  }

  public boolean isAdmin()
  {
    // The admin flag sits in a separate named preference file whose name is the active id followed
    // by ADMIN_MANAGE; for example, id 123 uses 123ADMIN_MANAGE. The flag defaults to false.
    SharedPreferences preferences = AppContext.getPreferences().getNamedPreferences(AppContext.getAccount().getActiveAccountId() + "ADMIN_MANAGE", "ADMIN_MANAGE");
    boolean admin = preferences.getBoolean("IS_ADMIN", false);
    Logger.info("getIsAdmin", "active id:" + AppContext.getAccount().getActiveAccountId() + ",flag:" + admin);
    return admin;
  }

  public void setAdmin(boolean admin, String accountId)
  {
    // commit writes synchronously, unlike the apply used for roles.
    AppContext.getPreferences().getNamedPreferences(accountId + "ADMIN_MANAGE", "ADMIN_MANAGE").edit().putBoolean("IS_ADMIN", admin).commit();
  }
}
