/*
 * Reads a request line and headers from the connection, exposes the query string and the
 * lower-cased headers to the server's serve(), and writes whatever Response it returns. It always
 * ends by throwing SocketException, even after a good answer. The temp-file holder is cleared on
 * every way out.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads one request from a connection, has the server answer it, and sends the answer. The
 * connection then ends.
 */
class HttpSession implements NanoHTTPD.HttpRequest {
	private final NanoHTTPD httpd;
	private final TempFileHolder tempFiles;
	private final InputStream input;
	private final OutputStream output;
	private final InetAddress remote;
	private final Map<String, String> headers = new HashMap<String, String>();
	private String queryString;

	HttpSession(NanoHTTPD httpd, TempFileHolder tempFiles, InputStream input, OutputStream output, InetAddress remote) {
		this.httpd = httpd;
		this.tempFiles = tempFiles;
		this.input = input;
		this.output = output;
		this.remote = remote;
	}

	void execute() throws IOException {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(input, "ISO-8859-1"));
			String requestLine = reader.readLine();
			if (requestLine == null) {
				throw new SocketException("NanoHttpd Shutdown");
			}
			String[] parts = requestLine.split(" ");
			if (parts.length < 2) {
				new NanoHTTPD.Response(NanoHTTPD.Response.Status.BAD_REQUEST).send(output);
				throw new SocketException("NanoHttpd Shutdown");
			}
			int query = parts[1].indexOf('?');
			// Only the part after the first '?' is kept: for /stream?id=5&x=1 the query is
			// id=5&x=1, and with no '?' it is null. The path itself is not stored.
			queryString = query >= 0 ? parts[1].substring(query + 1) : null;
			headers.clear();
			// Added after clear() as a pseudo-header, so serve() reads the peer address like any
			// other header; an unknown peer gives an empty value.
			headers.put("remote-addr", remote == null ? "" : remote.getHostAddress());
			String line;
			// Reading stops at the blank line that ends the head. Lines with no colon, or with one
			// at index 0, are skipped, and any request body stays unread.
			while ((line = reader.readLine()) != null && line.length() > 0) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
				}
			}
			NanoHTTPD.Response response = httpd.serve(this);
			// A null answer becomes a 500, so the client always gets a status line.
			if (response == null) {
				response = new NanoHTTPD.Response(NanoHTTPD.Response.Status.INTERNAL_ERROR);
			}
			response.send(output);
		} finally {
			tempFiles.clear();
		}
		// One request per connection.
		throw new SocketException("NanoHttpd Shutdown");
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}

	@Override
	public String getQueryString() {
		return queryString;
	}
}
