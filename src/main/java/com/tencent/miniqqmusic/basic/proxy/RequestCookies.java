/*
 * Parses the lowercase "cookie" request header into name/value pairs that iteration exposes by
 * name, and writes one Set-Cookie header per queued Cookie onto a response.
 */
package com.tencent.miniqqmusic.basic.proxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestCookies implements Iterable<String> {

	final NanoHTTPD server;
	private HashMap<String, String> cookies;
	private ArrayList<Cookie> setCookies;

	public RequestCookies(NanoHTTPD nanoHTTPD, Map<String, String> httpHeaders) {
		server = nanoHTTPD;
		cookies = new HashMap<String, String>();
		setCookies = new ArrayList<Cookie>();
		String raw = httpHeaders.get("cookie");
		if (raw != null) {
			// Tokens are trimmed and split on '='. Any token that does not give exactly two parts,
			// such as a=b=c or a bare name, is dropped, and a repeated name keeps its last value.
			String[] tokens = raw.split(";");
			for (String token : tokens) {
				String[] data = token.trim().split("=");
				if (data.length == 2) {
					cookies.put(data[0], data[1]);
				}
			}
		}
	}

	@Override
	public Iterator<String> iterator() {
		return this.cookies.keySet().iterator();
	}

	public void addSetCookieHeaders(NanoHTTPD.Response response) {
		for (Cookie cookie : setCookies) {
			response.addHeader("Set-Cookie", cookie.getHeader());
		}
	}
}
