/*
 * Handles the exit dialog's confirm button by storing ExitHelper's current keep-push flag, then
 * exiting through ExitHelper with that flag.
 */
package com.tencent.tin.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final Activity activity;

    ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // commit writes synchronously, so the flag is saved before exitApp starts finishing
        // activities.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().putBoolean("QZoneExit_KeepPush", ExitHelper.keepPushOnExit).commit();
        ExitHelper.exitApp(this.activity, ExitHelper.keepPushOnExit);
    }
}
