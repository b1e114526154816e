/*
 * Shows an exit confirmation dialog and, once it is confirmed, takes the app's UI down. It
 * releases music playback, moves the top task to the back, opens the home screen, broadcasts an
 * exit action, finishes the activity and posts a delayed message to a main-thread handler. The
 * keepPushOnExit flag is shared with ExitConfirmListener: showExitDialog loads it from default
 * preferences, and the listener saves it and passes it back into exitApp.
 */
package com.tencent.tin.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;

import com.tencent.component.utils.LogUtil;
import com.tencent.tin.music.service.MusicPlayerManager;

public class ExitHelper {
    private static final String tag = ExitHelper.class.getSimpleName();
    /**
     * Package-visible so ExitConfirmListener can read it; it defaults to true, matching the
     * default used when the preference is read.
     */
    static boolean keepPushOnExit = true;
    private static Handler exitHandler;

    public static void exit(Activity activity) {
        showExitDialog(activity, false);
    }

    private static void showExitDialog(Activity activity, boolean bShowLogoffItems) {
        keepPushOnExit = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("QZoneExit_KeepPush", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceStrings.menu_exit);
        builder.setMessage(activity.getResources().getString(ResourceStrings.exit_comfrim));
        builder.setNegativeButton(ResourceStrings.cancel, null);
        builder.setPositiveButton(ResourceStrings.ok, new ExitConfirmListener(activity));
        builder.create().show();
    }

    public static void exitApp(Activity ctx, boolean bKeepPushSokcet) {
        LogUtil.info(tag, "exitGet by User!");
        // Any failure while releasing music is swallowed, so exit continues regardless.
        try {
            MusicPlayerManager.getInstance().release();
        } catch (Throwable th) {
        }
        if (ctx != null) {
            Activity act = ctx;
            // Walks up to the topmost parent, so moveTaskToBack acts on the outermost activity
            // when ctx is embedded in another.
            while (act.getParent() != null) {
                act = act.getParent();
            }
            try {
                act.moveTaskToBack(true);
            } catch (Throwable th2) {
            }
        }
        // Send the user to the home screen
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(872415232);
        try {
            ctx.startActivity(intent);
        } catch (Throwable e) {
        }
        sendActionAndFinish(ctx, "GET_WHAT_EXIT_APP");
        Message msg = new Message();
        msg.what = 1000147;
        // arg1 is 1 when the push socket is kept and 2 otherwise; both paths post the same what
        // code after 200 ms.
        if (bKeepPushSokcet) {
            msg.arg1 = 1;
            exitHandler.sendMessageDelayed(msg, 200);
            return;
        }
        msg.arg1 = 2;
        exitHandler.sendMessageDelayed(msg, 200);
    }

    /**
     * Broadcasts an intent carrying only the given action, then finishes the given activity.
     */
    public static void sendActionAndFinish(Activity activity, String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        activity.sendBroadcast(intent);
        activity.finish();
    }

    static {
        // Created at class load on the main looper, so the delayed exit message is handled on the
        // UI thread whichever thread calls exitApp.
        exitHandler = new MainHandler(Looper.getMainLooper());
    }
}
