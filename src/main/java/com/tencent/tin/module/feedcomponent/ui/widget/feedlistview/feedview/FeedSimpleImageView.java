/*
 * AsyncImageView for thumbnails and other images in a feed entry. The shorter constructors fill in
 * null attributes and style 0, so every path reaches the same super constructor.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.component.widget.AsyncImageView;

/**
 * 每个Feed条目中的缩略图等图片元素
 */
public class FeedSimpleImageView extends AsyncImageView {
    public FeedSimpleImageView(Context context) {
        this(context, null);
    }

    public FeedSimpleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedSimpleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
