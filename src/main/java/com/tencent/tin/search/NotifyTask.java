/*
 * Runnable that the search text watcher posts after its delay. When it runs, it reads the
 * watcher's listener at that moment, not at posting time, and hands it the captured text; it does
 * nothing if no listener is set.
 */
package com.tencent.tin.search;

import com.tencent.tin.common.util.log.Logger;

class NotifyTask implements Runnable {
    private CharSequence text;
    final SearchTextWatcher owner;

    public NotifyTask(SearchTextWatcher this$0, CharSequence text) {
        this.owner = this$0;
        this.text = text;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            Logger.debug(SearchTextWatcher.TAG, " do notification: " + this.text);
            this.owner.callback.onQueryChanged(this.text);
        }
    }
}
