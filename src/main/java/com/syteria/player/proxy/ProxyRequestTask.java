/*
 * Wraps one accepted client socket so the proxy's thread pool can run VideoProxy.handleSocket on
 * it.
 */
package com.syteria.player.proxy;

import java.net.Socket;

class ProxyRequestTask implements Runnable {
    final VideoProxy proxy;
    final Socket socket;

    ProxyRequestTask(VideoProxy proxy, Socket socket) {
        this.proxy = proxy;
        this.socket = socket;
    }

    @Override
    public void run() {
        proxy.handleSocket(socket);
    }
}
