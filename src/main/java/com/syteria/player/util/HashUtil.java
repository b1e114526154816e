/*
 * Turns a string into a lowercase hex MD5 of its UTF-8 bytes. Equal strings always give equal
 * keys.
 */
package com.syteria.player.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex MD5 of a string, used for cache keys.
 */
public class HashUtil {
    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the byte unsigned, so -1 prints as "ff" rather than a
                // sign-extended value, and %02x keeps a leading zero, as in "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 or UTF-8 is unavailable, the key falls back to String.hashCode in hex with a
            // fixed suffix, which is still stable for each string.
            return Integer.toHexString(value.hashCode()) + "0000000000";
        } catch (UnsupportedEncodingException e) {
            return Integer.toHexString(value.hashCode()) + "0000000000";
        }
    }
}
