package com.tencent.tin.media.image.drawable;

import android.graphics.drawable.Drawable;

import com.tencent.tin.media.image.decoder.MemorySized;

/**
 * A drawable that knows the bytes of memory its image holds.
 */
public abstract class SizedImageDrawable extends Drawable implements MemorySized
{
}
