/*
 * Turns text into Base64 of its UTF-8 bytes; for example, é gives the bytes C3 A9, encoded as
 * w6k=.
 */
package com.tencent.miniqqmusic.basic.codec;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Encodes a request body for the wire: UTF-8, then Base64 without line breaks.
 */
public class BodyCodec {
	public static String encode(String body) {
		try {
			return Base64.encodeToString(body.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Runs only if UTF-8 were unsupported, which the Java platform rules out.
			return Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
		}
	}
}
