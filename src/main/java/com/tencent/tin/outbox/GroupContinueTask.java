package com.tencent.tin.outbox;

import com.tencent.component.utils.LogUtil;

class GroupContinueTask implements Runnable {
    final Outbox outbox;
    final Outbox.GroupQueue queue;
    final int groupIndex;

    GroupContinueTask(Outbox outbox, Outbox.GroupQueue queue, int groupIndex) {
        this.outbox = outbox;
        this.queue = queue;
        this.groupIndex = groupIndex;
    }

    @Override
    public void run() {
        LogUtil.info("Outbox", "continueGroup. start next.");
        queue.setPending(false);
        outbox.startGroup(groupIndex);
    }

}
