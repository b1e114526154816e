/*
 * Holds one int identifier, guide_video, assigned once during class initialization.
 */
package com.tencent.tin.module.drawable;

public final class IntegerRes {
    public static final int guide_video;

    static {
        guide_video = 2131099648;
    }
}
