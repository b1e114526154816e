/*
 * Decodes a byte answer as UTF-8 text, collects every simple element into a name-to-text map, and
 * lets the getters read fixed names from that map. parse adds to earlier results rather than
 * replacing them, so clear() is what empties the map between answers. A getter returns null for a
 * name that was never seen.
 */
package com.tencent.miniqqmusic.basic.protocol;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the session answer: an XML body whose elements uin, guid, useragent, appversion, serverip,
 * sessionkey and token carry the session.
 */
public class SessionResponse {
	/**
	 * Matches an element whose closing tag repeats the opening name (backreference \1) and whose
	 * content holds no '<'. Nested elements therefore match only at their innermost level: in
	 * <root><guid>ab</guid></root> only guid=ab is found.
	 */
	private static final Pattern ELEMENT = Pattern.compile("<(\\w+)>([^<]*)</\\1>");
	private final HashMap<String, String> values = new HashMap<String, String>();

	public void parse(byte[] data) {
		String text;
		try {
			text = new String(data, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			text = new String(data);
		}
		Matcher matcher = ELEMENT.matcher(text);
		while (matcher.find()) {
			// Names are lower-cased, so <GUID> and <guid> land on the same key. A later element
			// with the same name overwrites the earlier one, and text is trimmed.
			values.put(matcher.group(1).toLowerCase(), matcher.group(2).trim());
		}
	}

	public String getUin() {
		return values.get("uin");
	}

	public String getGuid() {
		return values.get("guid");
	}

	public String getUserAgent() {
		return values.get("useragent");
	}

	public String getAppVersion() {
		return values.get("appversion");
	}

	public String getServerIp() {
		return values.get("serverip");
	}

	public String getSessionKey() {
		return values.get("sessionkey");
	}

	public String getToken() {
		return values.get("token");
	}

	public void clear() {
		values.clear();
	}
}
