/*
 * FrameLayout that measures itself as a square, reusing the offered width as an exact height so
 * its children lay out inside a width-by-width box.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SingleImageViewContainerLayout extends FrameLayout {
    @SuppressWarnings("unused")
    private final String tag = SingleImageViewContainerLayout.class.getSimpleName();

    public SingleImageViewContainerLayout(Context context) {
        this(context, null);
    }

    public SingleImageViewContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleImageViewContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every constructor chains to this one, so init runs once per instance.
        init();
    }

    private void init() {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // For a 720px width spec the height spec becomes EXACTLY 720px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
    }
}
