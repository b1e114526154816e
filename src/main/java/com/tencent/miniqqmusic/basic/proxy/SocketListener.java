/*
 * Accept loop for the server socket: each connection is registered, given a 5-second read timeout
 * and handed to connectionExecutor as a SocketHandler. IOExceptions are ignored, and the loop
 * exits once the server socket is closed.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

class SocketListener implements Runnable {
    final NanoHTTPD httpd;

    SocketListener(NanoHTTPD httpd) {
        this.httpd = httpd;
    }

    @Override
    public void run() {
        do {
            try {
                Socket socket = this.httpd.serverSocket.accept();
                this.httpd.registerConnection(socket);
                socket.setSoTimeout(5000);
                InputStream inputStream = socket.getInputStream();
                this.httpd.connectionExecutor.execute(new SocketHandler(this, socket, inputStream));
            } catch (IOException e) {
            }
        } while (!this.httpd.serverSocket.isClosed());
    }
}
