/*
 * Receives the outcome of a LoginManager auth as a result code plus a Bundle of extras.
 */
package com.tencent.component.account.login;

import android.os.Bundle;

/**
 * Told by {@link LoginManager} how an auth ended, with the agent's result code and extras.
 */
public interface AuthCallback
{
  void onAuthFinished(int result, Bundle extras);
}
