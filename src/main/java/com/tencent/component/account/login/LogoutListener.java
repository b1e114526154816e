/*
 * Callback through which a LoginAgent reports that a logout has completed.
 */
package com.tencent.component.account.login;

/**
 * Told when a logout has finished.
 */
public interface LogoutListener
{
  void onLogout();
}
