/*
 * Body of the proxy's server thread: it counts the latch down first, so a thread waiting on it
 * resumes once this thread runs, then blocks in VideoProxy.acceptLoop.
 */
package com.syteria.player.proxy;

import java.util.concurrent.CountDownLatch;

/**
 * The proxy's server thread: signals that it runs, then accepts connections until closed.
 */
class AcceptLoopTask implements Runnable {
    final VideoProxy proxy;
    final CountDownLatch startSignal;

    AcceptLoopTask(VideoProxy proxy, CountDownLatch startSignal) {
        this.proxy = proxy;
        this.startSignal = startSignal;
    }

    @Override
    public void run() {
        startSignal.countDown();
        proxy.acceptLoop();
    }
}
