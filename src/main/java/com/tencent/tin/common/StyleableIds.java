/*
 * Re-exports styleable ids from R. Each int[] is the attribute set to pass to
 * obtainStyledAttributes, and each int is the index to read in the resulting TypedArray. The
 * arrays are the same objects R holds, so writing into one changes it for every reader.
 */
package com.tencent.tin.common;

/**
 * Attribute sets of the app's custom views and the indexes into them.
 */
public final class StyleableIds {
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int FlowLayout_android_gravity = R.styleable.FlowLayout_android_gravity;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
    public static final int FlowLayout_Layout_android_layout_gravity = R.styleable.FlowLayout_Layout_android_layout_gravity;
    public static final int[] GridImageView = R.styleable.GridImageView;
    public static final int GridImageView_board_style = R.styleable.GridImageView_board_style;

    private StyleableIds() {
    }
}
