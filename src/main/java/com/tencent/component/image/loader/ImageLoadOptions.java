/*
 * Per-request size and tag. The size fields start at -1 and the tag starts as null.
 */
package com.tencent.component.image.loader;

/**
 * Size wanted of an image loaded with an {@link ImageLoadListener}, and a tag handed back.
 */
public class ImageLoadOptions {
    public int width = -1;
    public int height = -1;
    public Object tag;
}
