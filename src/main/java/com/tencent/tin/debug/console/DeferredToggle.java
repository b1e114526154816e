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
        // Any mode other than 0 passes false to applyToggle.
        com.tencent.tin.debug.console.LogFragment.applyToggle(callback.logFragment, mode == 0);
    }
}
