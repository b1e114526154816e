/*
 * Wraps a send outcome code in a Runnable so it can be handed to whichever thread runs it and
 * reported to the callback's viewer there.
 */
package com.tencent.tin.debug.console;

class DeferredToggle implements Runnable {
    final ClearLogCallback callback;
    final int mode;

    DeferredToggle(ClearLogCallback clearlogcallback, int i) {
        callback = clearlogcallback;
        mode = i;
    }

    @Override
    public void run() {
        // Any mode other than 0 reports a failure.
        callback.viewer.onSendResult(mode == 0);
    }
}
