/*
 * Debounces edits in a text field. Each change cancels the pending NotifyTask and posts a new one,
 * so the listener only hears text that stayed unchanged for the delay, 300 ms by default. For
 * example, typing three letters 100 ms apart yields one notification, 300 ms after the last
 * letter. The task runs on the thread that built the watcher.
 */
package com.tencent.tin.search;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.tin.common.util.log.Logger;

public class SearchTextWatcher implements TextWatcher {
    static final String TAG = SearchTextWatcher.class.getSimpleName();
    NotifyTask pendingNotify;
    SearchTextListener callback;
    private long lastNotifyTime = 0;
    private Handler handler;
    private long delayMillis;

    public SearchTextWatcher(SearchTextListener listener, long delayMillis) {
        this.callback = listener;
        // new Handler() binds to the constructing thread's Looper, so the watcher must be created
        // on a thread that has one, such as the UI thread.
        this.handler = new Handler();
        this.delayMillis = delayMillis;
    }

    SearchTextWatcher(SearchTextListener listener) {
        this(listener, 300);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        synchronized (this) {
            // Debounce: drop the pending notification and schedule one for the latest text.
            this.handler.removeCallbacks(this.pendingNotify);
            Logger.debug(TAG, " enqueue notification: " + s);
            // The task keeps the live Editable rather than a copy, so it delivers the field's
            // content as it stands when the task runs.
            this.pendingNotify = new NotifyTask(this, s);
            this.handler.postDelayed(this.pendingNotify, this.delayMillis);
        }
    }
}
