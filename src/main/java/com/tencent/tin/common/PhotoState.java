/*
 * Keeps process-wide photo display state in static fields. Only the enabled flag is exposed here,
 * and it is read under the class lock.
 */
package com.tencent.tin.common;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.common.TinAppConfig.PhotoMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PhotoState {
    /**
     * Weak references let listed views be garbage-collected.
     */
    public static ArrayList<WeakReference<AsyncImageView>> imageViews = new ArrayList<>();
    private static volatile PhotoMode photoMode = PhotoMode.AUTO;
    private static boolean enabled = true;
    private static volatile boolean loadEnabled = true;
    private static boolean pending = false;
    private static volatile boolean paused = false;

    public static synchronized boolean isEnabled() {
        return enabled;
    }
}
