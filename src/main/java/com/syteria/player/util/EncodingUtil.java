/*
 * The encode and decode calls use the same flags, so they round-trip.
 */
package com.syteria.player.util;

import android.util.Base64;

/**
 * File-name-safe text form of bytes (URL-safe Base64 without padding), and back.
 */
public class EncodingUtil {
    /**
     * URL_SAFE uses '-' and '_' instead of '+' and '/', NO_WRAP leaves out line breaks, and
     * NO_PADDING drops the '=' fill.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, FLAGS);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, FLAGS);
    }
}
