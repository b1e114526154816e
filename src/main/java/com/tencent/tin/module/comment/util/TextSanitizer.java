/*
 * Static helper that strips everything between angle brackets and then trims the rest.
 */
package com.tencent.tin.module.comment.util;

import java.util.regex.Pattern;

/**
 * Cleans text typed into a comment or repost box before it is counted or sent: markup tags are
 * removed and surrounding white space is trimmed. Null gives "".
 */
public final class TextSanitizer {

    /**
     * A tag ends at the first '>', e.g. "a<b>c</b>" becomes "ac"; a lone '<' with no '>' stays.
     */
    private static final Pattern TAG = Pattern.compile("<[^>]*>");

    private TextSanitizer() {
    }

    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        // Tags are removed before trimming, so spaces left at the ends by a removed tag are
        // trimmed too.
        return TAG.matcher(text).replaceAll("").trim();
    }
}
