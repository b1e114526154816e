/*
 * Holds the application context when there is one, so an activity passed in isn't kept alive; a
 * null context throws.
 */
package com.tencent.component.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences kept per account: the file of (account, name).
 */
public class PreferencesManager
{
  private final Context context;

  public PreferencesManager(Context context)
  {
    this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
  }

  public SharedPreferences getPreferences(String accountId, String name)
  {
    // For example, account "123" and name "settings" give file "123_settings"; a null account
    // gives "null_settings".
    return context.getSharedPreferences(accountId + "_" + name, Context.MODE_PRIVATE);
  }
}
