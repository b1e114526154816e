/*
 * Immutable description of one read, handed to a data source's open, which reads from position for
 * length bytes and sets its bytes remaining from them.
 */
package com.syteria.player.datasource;

import android.net.Uri;

/**
 * Which bytes of which stream to read: the stream's uri, the absolute offset in the stream, the
 * offset to read from, the length (-1 for all), the cache key and flags.
 */
public class DataSpec {
    public final Uri uri;
    public final long absoluteStreamPosition;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public DataSpec(Uri uri, long absoluteStreamPosition, long position, long length, String key, int flags) {
        this.uri = uri;
        this.absoluteStreamPosition = absoluteStreamPosition;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
