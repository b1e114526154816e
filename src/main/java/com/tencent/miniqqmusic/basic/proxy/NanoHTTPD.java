/*
 * Binds a server socket in the constructor; start() then launches a daemon listener thread that is
 * given this server. Each connection runs on its own daemon thread through connectionExecutor, and
 * a subclass turns each parsed HttpRequest into a Response. Open sockets are kept in a set changed
 * only under the server's lock. A handler sets status, type, length, extra headers and a body
 * stream on a Response, and send() writes the head, streams the body and closes it.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Small HTTP server on a local address: one thread accepts, each connection is served on its own
 * thread, and a subclass answers each request in serve(HttpRequest).
 */
public abstract class NanoHTTPD {
	/** The listening socket. */
	final ServerSocket serverSocket;
	/** Runs each connection. */
	TaskExecutor connectionExecutor = new TaskExecutor() {
		@Override
		public void execute(Runnable run) {
			// Daemon threads do not keep the process alive, so an open connection never holds up
			// exit.
			Thread thread = new Thread(run, "NanoHttpd Request Processor");
			thread.setDaemon(true);
			thread.start();
		}
	};
	/** Makes the per-connection holder of temporary files. */
	TempFileHolder.Factory tempFileHolderFactory = new TempFileHolder.Factory();
	private final HashSet<Socket> openConnections = new HashSet<Socket>();
	private Thread listenThread;

	/**
	 * Binds the address at once, so a port in use fails here (UncheckedIOException).
	 */
	public NanoHTTPD(String hostname, int port) {
		try {
			this.serverSocket = new ServerSocket();
			// Reuse lets the port be bound again while an earlier socket on it is still in
			// TIME_WAIT.
			this.serverSocket.setReuseAddress(true);
			// A null hostname binds the wildcard address; port 0 lets the system choose a free
			// port.
			this.serverSocket.bind(hostname != null ? new InetSocketAddress(hostname, port) : new InetSocketAddress(port));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Starts accepting connections.
	 */
	public void start() throws IOException {
		listenThread = new Thread(new SocketListener(this), "NanoHttpd Main Listener");
		listenThread.setDaemon(true);
		// Returns as soon as the thread has started; accepting happens on that thread.
		listenThread.start();
	}

	/** Registers an open connection. */
	final synchronized void registerConnection(Socket socket) {
		// Both register and unregister lock this server, so the HashSet is never changed by two
		// threads at once.
		openConnections.add(socket);
	}

	/** Forgets a closed connection. */
	final synchronized void unregisterConnection(Socket socket) {
		openConnections.remove(socket);
	}

	/**
	 * Answers one request.
	 */
	public abstract Response serve(HttpRequest request);

	/**
	 * One request as the server read it. Header names are lower case.
	 */
	public interface HttpRequest {
		Map<String, String> getHeaders();

		String getQueryString();
	}

	/**
	 * An answer: status, headers, type, length and body.
	 */
	public static class Response {
		public enum Status {
			OK(200, "OK"),
			PARTIAL_CONTENT(206, "Partial Content"),
			BAD_REQUEST(400, "Bad Request"),
			FORBIDDEN(403, "Forbidden"),
			NOT_FOUND(404, "Not Found"),
			INTERNAL_ERROR(500, "Internal Server Error");

			final int code;
			final String description;

			Status(int code, String description) {
				this.code = code;
				this.description = description;
			}
		}

		private Status status;
		private String mimeType = "application/octet-stream";
		/**
		 * -1 means the length is unknown; send() then omits Content-Length, and the closing
		 * connection marks the end of the body.
		 */
		private long contentLength = -1L;
		private InputStream data;
		/**
		 * LinkedHashMap writes headers in insertion order. Setting the same name again replaces
		 * the value but keeps its first position, and names differing only in case are kept as
		 * separate entries.
		 */
		private final Map<String, String> headers = new LinkedHashMap<String, String>();

		public Response(Status status) {
			this.status = status;
		}

		/** Adds a header. */
		public void addHeader(String name, String value) {
			headers.put(name, value);
		}

		/** Sets the status. */
		public void setStatus(Status status) {
			this.status = status;
		}

		/** Sets the content type. */
		public void setMimeType(String mimeType) {
			this.mimeType = mimeType;
		}

		/** Sets the content length. */
		public void setContentLength(long contentLength) {
			this.contentLength = contentLength;
		}

		/** Sets the body. */
		public void setData(InputStream data) {
			this.data = data;
		}

		void send(OutputStream out) throws IOException {
			StringBuilder head = new StringBuilder();
			head.append("HTTP/1.1 ").append(status.code).append(' ').append(status.description).append("\r\n");
			for (Map.Entry<String, String> header : headers.entrySet()) {
				String name = header.getKey().toLowerCase();
				// send() writes these four headers itself, so any caller copies, compared in lower
				// case, are dropped to avoid duplicates or a conflicting length.
				if (name.equals("content-type") || name.equals("content-length") || name.equals("connection")
						|| name.equals("transfer-encoding")) {
					continue;
				}
				head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
			}
			head.append("Content-Type: ").append(mimeType).append("\r\n");
			if (contentLength >= 0L) {
				head.append("Content-Length: ").append(contentLength).append("\r\n");
			}
			head.append("Connection: close\r\n\r\n");
			// The head is encoded as UTF-8, so non-ASCII header values go out as raw UTF-8 bytes.
			out.write(head.toString().getBytes("UTF-8"));
			if (data != null) {
				try {
					byte[] buffer = new byte[16 * 1024];
					int read;
					// Copies in 16 KiB chunks until the stream reports no more bytes.
					while ((read = data.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				} finally {
					// The body stream is closed even when writing fails, so a file-backed body is
					// released for every response.
					data.close();
				}
			}
			out.flush();
		}
	}
}
