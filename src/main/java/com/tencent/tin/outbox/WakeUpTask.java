package com.tencent.tin.outbox;

class WakeUpTask implements Runnable {
    final Outbox outbox;
    final boolean forced;

    WakeUpTask(Outbox outbox, boolean forced) {
        this.outbox = outbox;
        this.forced = forced;
    }

    @Override
    public void run() {
        outbox.wakeUpCount++;
        if (outbox.wakeUpCount > 20) {
            outbox.wakeUpCount = 0;
            return;
        }

        outbox.wakeUp(forced);
    }

}
