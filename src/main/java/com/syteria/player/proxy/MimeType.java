/*
 * Value type for a media MIME type string, with shared constants for the two known values.
 * fromString and fromEncoded return those constants for matching text and a new instance
 * otherwise. Equality compares the string, so new instances with the same text still match.
 * encodedValue and fromEncoded convert to and from EncodingUtil's text form.
 */
package com.syteria.player.proxy;

import com.syteria.player.util.EncodingUtil;

import java.io.UnsupportedEncodingException;

public class MimeType {
    public static final MimeType UNKNOWN = new MimeType("unknown");
    public static final MimeType MP4 = new MimeType("video/mp4");

    String value;

    private static final byte[] unknownBytes = {117, 110, 107, 110, 111, 119, 110};

    private static String encode(String originalValue) {
        String newValue;
        try {
            byte[] originalBytes = originalValue.getBytes("UTF-8");
            newValue = EncodingUtil.encode(originalBytes);
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 were unavailable, the fixed unknownBytes are encoded instead of the value.
            newValue = EncodingUtil.encode(unknownBytes);
        }

        return newValue;
    }

    private static String decode(String encodedVaue) {
        String decodedValue;

        try {
            decodedValue = new String(EncodingUtil.decode(encodedVaue), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the text of UNKNOWN, so fromEncoded then returns the UNKNOWN constant.
            decodedValue = UNKNOWN.toString();
        }


        return decodedValue;
    }

    /**
     * Precondition: value must not be null, since value.equals is called on it.
     */
    public static MimeType fromString(String value) {
        if (value.equals("video/mp4")) {
            return MP4;
        } else if (value.equals("unknown")) {
            return UNKNOWN;
        } else {
            return new MimeType(value);
        }
    }


    private MimeType(String value) {
        this.value = value;
    }

    public String encodedValue() {
        return encode(this.value);
    }

    @Override
    public String toString() {
        return this.value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MimeType mimeType = (MimeType) o;

        if (value != null ? !value.equals(mimeType.value) : mimeType.value != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }

    public static MimeType fromEncoded(String encoded) {
        return fromString(decode(encoded));
    }
}
