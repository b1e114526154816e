/*
 * View for a feed's body content that only stores a FeedElementClickListener and has no drawing or
 * touch handling of its own.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Feed正文内容视图
 */
public class CellContentView extends View implements FeedElementView {
    protected FeedElementClickListener elementClickListener;

    public CellContentView(Context context) {
        super(context);
    }

    public CellContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Nothing is released here when the view is recycled.
     */
    @Override
    public void recycle() {

    }

    public void setOnFeedElementClickListener(FeedElementClickListener listener) {
        this.elementClickListener = listener;
    }
}
