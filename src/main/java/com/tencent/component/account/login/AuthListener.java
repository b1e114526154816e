/*
 * Receives the outcome of a LoginAgent's auth as a result code and extras, whose keys depend on
 * the code.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

/**
 * Told by a {@link LoginAgent} how an auth ended: 0 success (extras hold "account"), -1 failure
 * (extras hold "fail_code" and "fail_msg").
 */
public interface AuthListener
{
  void onAuthResult(int result, Bundle extras);
}
