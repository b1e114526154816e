/*
 * FrameLayout whose height equals the offered width minus the feed margin on both sides; its width
 * is measured from the parent's spec unchanged.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.tin.module.feedcomponent.FeedComponentDimens;

public class ViewPagerContainerLayout extends FrameLayout {

    public ViewPagerContainerLayout(Context context) {
        super(context);
    }

    public ViewPagerContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerContainerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a 720px width and a 24px margin the height spec becomes EXACTLY 672px.
        int w = MeasureSpec.getSize(widthMeasureSpec) - getResources().getDimensionPixelSize(FeedComponentDimens.feed_margin) * 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY));
    }
}
