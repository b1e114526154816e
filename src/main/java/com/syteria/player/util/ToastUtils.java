/*
 * Posts every toast to the main looper, so callers may use it from any thread. Strings and
 * resource ids both end in a short toast with PlayerConfig's Context.
 */
package com.syteria.player.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.syteria.player.PlayerConfig;

/**
 * Short toasts of the player, shown on the main thread.
 */
public class ToastUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The Context is looked up when the post runs, not when show is called.
                Toast.makeText(PlayerConfig.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        // 0 is what getResourceId returns for a missing name, so such ids are skipped.
        if (resId != 0) {
            show(PlayerConfig.getInstance().getContext().getString(resId));
        }
    }
}
