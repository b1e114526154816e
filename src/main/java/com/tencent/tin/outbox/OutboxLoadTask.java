package com.tencent.tin.outbox;

class OutboxLoadTask implements Runnable {
    final Outbox outbox;
    final String key;
    final Class type;

    OutboxLoadTask(Outbox outbox, String key, Class type) {
        this.outbox = outbox;
        this.key = key;
        this.type = type;
    }

    @Override
    public void run() {
        synchronized (outbox) {
            outbox.sessionStore.load(key, type);
            outbox.onLoadFinished();
            outbox.loaded = true;
        }
    }

}
