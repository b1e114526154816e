// Stands in for the music service the app's music library fetches from, which
// can't be had. It runs on this machine (loopback, a free port chosen at start) and holds its songs
// as class path resources beside this file: songs.json (the song list) and the audio file each song
// names. It answers:
//   /config       the play-server config (XML behind a 5-byte header, deflated, as HttpTask unpacks
//                 it): the vkey it issues for the request's guid and its own address as the server;
//   /songs        the song list (JSON), which the music page (assets/pages/mqzsearch.html) shows;
//   /<file>       a song's audio bytes, with byte ranges (206, or 416 when out of range); a vkey the
//                 server never issued is refused (403).
// The start command (StartApp) and the tests that need music start it and set the setting
// tin.music.server to its base url; MiniQQMusicConfig points the library's outside hosts there.
package musicserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;

public final class MusicServer {

	private static MusicServer running;

	private final ServerSocket socket;
	private final String base;
	private final JSONArray songs;
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Set<String> issuedKeys = Collections.synchronizedSet(new HashSet<String>());
	private final byte[] secret = new byte[16];

	/** Starts the server once; returns its base url, e.g. http://127.0.0.1:40123 (no trailing '/'). */
	public static synchronized String start() {
		if (running == null) {
			try {
				running = new MusicServer();
			} catch (Exception e) {
				throw new IllegalStateException("music server replacement did not start", e);
			}
		}
		return running.base;
	}

	private MusicServer() throws Exception {
		songs = new JSONArray(new String(resource("songs.json"), "UTF-8"));
		for (int i = 0; i < songs.length(); i++) {
			String file = songs.getJSONObject(i).getString("file");
			files.put(file, resource(file));
		}
		new SecureRandom().nextBytes(secret);
		InetAddress loopback = InetAddress.getLoopbackAddress();
		socket = new ServerSocket();
		socket.bind(new InetSocketAddress(loopback, 0));
		base = "http://" + loopback.getHostAddress() + ":" + socket.getLocalPort();
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				acceptLoop();
			}
		}, "music server");
		accept.setDaemon(true);
		accept.start();
	}

	private static byte[] resource(String name) throws IOException {
		InputStream in = MusicServer.class.getResourceAsStream("/musicserver/" + name);
		if (in == null) {
			throw new IOException("missing resource musicserver/" + name);
		}
		try {
			return readAll(in, -1);
		} finally {
			in.close();
		}
	}

	private static byte[] readAll(InputStream in, int length) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		while (length != 0) {
			int n = in.read(buffer, 0, length < 0 ? buffer.length : Math.min(length, buffer.length));
			if (n < 0) {
				break;
			}
			out.write(buffer, 0, n);
			if (length > 0) {
				length -= n;
			}
		}
		return out.toByteArray();
	}

	private void acceptLoop() {
		while (true) {
			final Socket client;
			try {
				client = socket.accept();
			} catch (IOException e) {
				return;
			}
			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						serve(client);
					} catch (Exception e) {
						// the client went away
					} finally {
						try {
							client.close();
						} catch (IOException e) {
							// closed already
						}
					}
				}
			}, "music server request");
			worker.setDaemon(true);
			worker.start();
		}
	}

	/** One request a connection: request line, headers, body (by Content-Length). */
	private void serve(Socket client) throws Exception {
		// Unlike a general HTTP/1.1 server, no connection is kept alive here: every answer carries
		// Connection: close, and the socket is closed after one request. A chunked request body is
		// never read, because only Content-Length is looked at, so such a body comes out empty.
		InputStream in = client.getInputStream();
		String[] requestLine = readLine(in).split(" ");
		if (requestLine.length < 2) {
			return;
		}
		Map<String, String> headers = new HashMap<String, String>();
		for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
			}
		}
		String contentLength = headers.get("content-length");
		byte[] body = readAll(in, contentLength == null ? 0 : Integer.parseInt(contentLength));

		String method = requestLine[0];
		String target = requestLine[1];
		int question = target.indexOf('?');
		String path = question < 0 ? target : target.substring(0, question);
		Map<String, String> query = params(question < 0 ? "" : target.substring(question + 1));
		String name = path.substring(path.lastIndexOf('/') + 1);
		OutputStream out = client.getOutputStream();

		// The method is never checked, unlike a general HTTP server, which can refuse a method a
		// resource does not take. GET, POST and any other method get the same answer, and only
		// HEAD differs, because answer drops the body for it.
		if ("config".equals(name)) {
			answer(out, method, 200, "application/octet-stream", config(params(new String(decodeBody(body), "UTF-8"))), null);
		} else if ("songs".equals(name)) {
			answer(out, method, 200, "application/json; charset=utf-8", songs.toString().getBytes("UTF-8"), null);
		} else if (!files.containsKey(name)) {
			answer(out, method, 404, "text/plain", "no such song".getBytes("UTF-8"), null);
		} else if (query.containsKey("vkey") && !issuedKeys.contains(query.get("vkey"))) {
			answer(out, method, 403, "text/plain", "key refused".getBytes("UTF-8"), null);
		} else {
			audio(out, method, files.get(name), headers.get("range"));
		}
		out.flush();
	}

	/** The library sends the config request's form Base64-encoded (BodyCodec); a plain form is read as it is. */
	private static byte[] decodeBody(byte[] body) {
		try {
			return android.util.Base64.decode(body, android.util.Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return body;
		}
	}

	private byte[] config(Map<String, String> form) throws Exception {
		String guid = form.containsKey("guid") ? form.get("guid") : "";
		MessageDigest digest = MessageDigest.getInstance("SHA-1");
		digest.update(secret);
		StringBuilder key = new StringBuilder();
		for (byte b : digest.digest(guid.getBytes("UTF-8"))) {
			key.append(String.format(Locale.US, "%02X", b & 0xff));
		}
		issuedKeys.add(key.toString());
		String first = songs.getJSONObject(0).getString("file");
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<servercheck>" + base + "/</servercheck>"
				+ "<testfile2g>" + base + "/" + first + "</testfile2g>"
				+ "<testfilewifi>" + base + "/" + first + "</testfilewifi>"
				+ "<vkey>" + key + "</vkey>"
				+ "<servers><server>" + base + "/</server></servers></root>";
		byte[] plain = xml.getBytes("UTF-8");
		Deflater deflater = new Deflater();
		deflater.setInput(plain);
		deflater.finish();
		ByteArrayOutputStream packed = new ByteArrayOutputStream();
		// header: a zero flag byte and the unpacked length
		packed.write(0);
		packed.write(plain.length >>> 24);
		packed.write(plain.length >>> 16);
		packed.write(plain.length >>> 8);
		packed.write(plain.length);
		byte[] buffer = new byte[1024];
		while (!deflater.finished()) {
			packed.write(buffer, 0, deflater.deflate(buffer));
		}
		deflater.end();
		return packed.toByteArray();
	}

	/** The whole file (200), or the asked range "bytes=a-b", "bytes=a-", "bytes=-n" (206; 416 outside the file). */
	private static void audio(OutputStream out, String method, byte[] data, String range) throws IOException {
		// A request for several ranges (one with a comma) gets the whole file with 200, unlike
		// HTTP's multipart/byteranges answer. For example, bytes=0-1,4-5 on a 10-byte file returns
		// all 10 bytes.
		if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
			answer(out, method, 200, "audio/wav", data, null);
			return;
		}
		String spec = range.substring("bytes=".length()).trim();
		int dash = spec.indexOf('-');
		long from;
		long to;
		try {
			if (dash == 0) {
				from = Math.max(0, data.length - Long.parseLong(spec.substring(1)));
				to = data.length - 1;
			} else {
				from = Long.parseLong(spec.substring(0, dash));
				to = dash == spec.length() - 1 ? data.length - 1 : Math.min(data.length - 1, Long.parseLong(spec.substring(dash + 1)));
			}
		} catch (RuntimeException e) {
			answer(out, method, 200, "audio/wav", data, null);
			return;
		}
		if (from >= data.length || from > to) {
			answer(out, method, 416, "text/plain", new byte[0], "bytes */" + data.length);
			return;
		}
		byte[] part = new byte[(int) (to - from + 1)];
		System.arraycopy(data, (int) from, part, 0, part.length);
		answer(out, method, 206, "audio/wav", part, "bytes " + from + "-" + to + "/" + data.length);
	}

	private static void answer(OutputStream out, String method, int status, String type, byte[] body, String contentRange) throws IOException {
		StringBuilder head = new StringBuilder();
		head.append("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
		head.append("Content-Type: ").append(type).append("\r\n");
		head.append("Content-Length: ").append(body.length).append("\r\n");
		head.append("Accept-Ranges: bytes\r\n");
		// the music page reads /songs from a page of the app's assets (another origin)
		head.append("Access-Control-Allow-Origin: *\r\n");
		if (contentRange != null) {
			head.append("Content-Range: ").append(contentRange).append("\r\n");
		}
		head.append("Connection: close\r\n\r\n");
		out.write(head.toString().getBytes("ISO-8859-1"));
		if (!"HEAD".equals(method)) {
			out.write(body);
		}
	}

	private static String reason(int status) {
		switch (status) {
		case 200:
			return "OK";
		case 206:
			return "Partial Content";
		case 403:
			return "Forbidden";
		case 404:
			return "Not Found";
		default:
			return "Requested Range Not Satisfiable";
		}
	}

	private static Map<String, String> params(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}
}
