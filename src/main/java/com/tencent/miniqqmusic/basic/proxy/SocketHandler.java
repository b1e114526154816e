/*
 * Serves one accepted connection by building an HttpSession over the socket's streams, with a
 * temp-file holder from the server's factory. It runs requests one after another until the socket
 * closes or an error ends the loop. The finally block closes output, input and socket, each in its
 * own try so one failure does not skip the rest, and then unregisters the connection from the
 * server.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

class SocketHandler implements Runnable {
    final SocketListener listener;
    final InputStream input;
    final Socket socket;


    SocketHandler(SocketListener listener, Socket socket, InputStream inputStream) {
        this.listener = listener;
        this.socket = socket;
        this.input = inputStream;
    }

    @Override
    public void run() {
        OutputStream outputStream = null;
        try {
            outputStream = this.socket.getOutputStream();
            TempFileHolder tempfileHolder = this.listener.httpd.tempFileHolderFactory.create();
            HttpSession session = new HttpSession(this.listener.httpd, tempfileHolder, this.input, outputStream, this.socket.getInetAddress());
            // Repeated execute calls serve further requests on the same connection; the loop ends
            // only when the socket closes or an exception is thrown.
            while (!this.socket.isClosed()) {
                session.execute();
            }
        } catch (Exception e) {
            // The shutdown SocketException ends the loop without being printed.
            if (!(e instanceof SocketException && "NanoHttpd Shutdown".equals(e.getMessage()))) {
                e.printStackTrace();
            }
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (this.input != null) {
                    this.input.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (this.socket != null) {
                    this.socket.close();
                }
            } catch (IOException ignored) {
            }
            this.listener.httpd.unregisterConnection(this.socket);
        }
    }
}
