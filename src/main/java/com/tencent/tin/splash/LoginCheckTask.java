/*
 * Runs SplashFragment.onTabSelected, the login-status check, on an AsyncTask background thread;
 * the result is always null, and onPostExecute only calls the base class.
 */
package com.tencent.tin.splash;

import android.os.AsyncTask;

import com.tencent.tin.common.util.log.Logger;

class LoginCheckTask extends AsyncTask {
    final SplashFragment owner;

    LoginCheckTask(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        Logger.d(SplashFragment.TAG, "doInBackground!");
        owner.onTabSelected();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
    }
}
