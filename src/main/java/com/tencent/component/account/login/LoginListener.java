/*
 * Callback interface through which the outcome of a login and its result bundle are reported.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

/**
 * Told by a {@link LoginAgent} how a login ended: 0 success (extras hold "account"), -1 failure
 * (extras hold "fail_code").
 */
public interface LoginListener
{
  void onLoginResult(int result, Bundle extras);
}
