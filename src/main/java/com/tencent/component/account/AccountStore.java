/*
 * Caches and persists accounts in one SharedPreferences file. Each account is stored as Base64
 * text of a marshalled Parcel under "account_" plus its id, next to the active id. findAccount
 * decodes on the first read and caches the object. saveAccount writes it back and drops the cached
 * copy. Every store is kept in a static list, so notifyLogin and notifyLogout reach all of them.
 */
package com.tencent.component.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps accounts in the shared preferences of the given name, one entry per id, plus the id of
 * the active account. Every store made in the process is told of logins and logouts by the login
 * manager.
 */
public class AccountStore<T extends Account>
{
  private static final String KEY_ACTIVE = "active_account_id";
  private static final String KEY_PREFIX = "account_";
  /**
   * Stores are added here on construction, and the static list guards its own access with its
   * lock.
   */
  private static final List<AccountStore<?>> stores = new ArrayList<AccountStore<?>>();

  private final SharedPreferences preferences;
  /** Accounts read since they were last saved: callers change the one they got, then save it. */
  private final Map<String, T> read = new HashMap<String, T>();

  public AccountStore(Context context, String name)
  {
    this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    synchronized (stores)
    {
      stores.add(this);
    }
  }

  public String getActiveAccountId()
  {
    return preferences.getString(KEY_ACTIVE, null);
  }

  public T getActiveAccount()
  {
    String id = getActiveAccountId();
    return id == null ? null : findAccount(id);
  }

  public boolean hasActiveAccount()
  {
    return getActiveAccount() != null;
  }

  @SuppressWarnings("unchecked")
  public synchronized T findAccount(String id)
  {
    if (id == null)
    {
      return null;
    }
    if (read.containsKey(id))
    {
      // A hit returns the same object each time, so changes made by one caller are seen by the
      // next until saveAccount runs.
      return read.get(id);
    }
    String data = preferences.getString(KEY_PREFIX + id, null);
    if (data == null)
    {
      return null;
    }
    Parcel parcel = Parcel.obtain();
    try
    {
      byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
      parcel.unmarshall(bytes, 0, bytes.length);
      parcel.setDataPosition(0);
      // readParcelable rebuilds the account through its CREATOR. A corrupt value throws a
      // RuntimeException, which gives null and leaves the cache without an entry.
      Parcelable account = parcel.readParcelable(getClass().getClassLoader());
      read.put(id, (T) account);
      return (T) account;
    }
    catch (RuntimeException e)
    {
      return null;
    }
    finally
    {
      parcel.recycle();
    }
  }

  public synchronized void saveAccount(Account account)
  {
    if (account == null || account.getId() == null)
    {
      return;
    }
    // Dropping the cached copy makes the next findAccount decode a fresh object from what was just
    // written.
    read.remove(account.getId());
    Parcel parcel = Parcel.obtain();
    try
    {
      parcel.writeParcelable(account, 0);
      String data = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
      // commit writes synchronously, so the value is stored when the method returns.
      preferences.edit().putString(KEY_PREFIX + account.getId(), data).commit();
    }
    finally
    {
      parcel.recycle();
    }
  }

  public void setActiveAccount(String id)
  {
    if (id == null)
    {
      // A null id clears the active account but leaves the saved accounts in place.
      preferences.edit().remove(KEY_ACTIVE).commit();
    }
    else
    {
      preferences.edit().putString(KEY_ACTIVE, id).commit();
    }
  }

  /**
   * Called by the login manager when an account has logged in.
   */
  public static void notifyLogin(Account account)
  {
    for (AccountStore<?> store : snapshot())
    {
      store.saveAccount(account);
      // Saving before setting active makes the active id point at stored data.
      store.setActiveAccount(account.getId());
    }
  }

  /**
   * Called by the login manager when the account of this id has logged out.
   */
  public static void notifyLogout(String id)
  {
    for (AccountStore<?> store : snapshot())
    {
      // A null id logs out every store. Otherwise only the stores whose active id matches are
      // cleared.
      if (id == null || id.equals(store.getActiveAccountId()))
      {
        store.setActiveAccount(null);
      }
    }
  }

  private static List<AccountStore<?>> snapshot()
  {
    synchronized (stores)
    {
      // Iterating over a copy runs each store's work outside the lock, and stores added meanwhile
      // do not disturb the loop.
      return new ArrayList<AccountStore<?>>(stores);
    }
  }
}
