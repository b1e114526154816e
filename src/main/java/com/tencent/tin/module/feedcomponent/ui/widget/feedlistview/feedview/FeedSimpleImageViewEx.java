/*
 * Image view whose height is forced to equal the width its parent offers.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 高度强制与宽度相同的图片视图
 */
public class FeedSimpleImageViewEx extends FeedSimpleImageView {

    public FeedSimpleImageViewEx(Context context) {
        this(context, null);
    }

    public FeedSimpleImageViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedSimpleImageViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // The width spec's size becomes an exact height spec, so a 300px-wide slot produces a
        // 300px-tall view, while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
    }
}
