/*
 * Appends name=value pairs to one buffer, joined by '&'. A null value becomes empty, names are
 * never encoded, and encoding is chosen per value.
 */
package com.tencent.miniqqmusic.basic.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the body of a config request as name=value pairs joined by '&'; a value is URL-encoded
 * unless asked otherwise.
 */
public class PageTag {
	private final StringBuilder body = new StringBuilder();

	public void addParam(String name, String value, boolean encode) {
		if (body.length() > 0) {
			body.append('&');
		}
		String v = value == null ? "" : value;
		if (encode) {
			try {
				// Encoding is form style, so a space becomes '+': "a b&c" becomes a+b%26c.
				v = URLEncoder.encode(v, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// kept as it is
			}
		}
		body.append(name).append('=').append(v);
	}

	public void addParam(String name, int value) {
		addParam(name, String.valueOf(value), false);
	}

	public String build() {
		return body.toString();
	}
}
