/*
 * Caller-side logout callback, run through the handler given to LoginManager.logout.
 */
package com.tencent.component.account.login;

/**
 * Told when a logout requested through {@link LoginManager} has finished.
 */
public interface OnLogoutListener
{
  void onLogoutFinished();
}
