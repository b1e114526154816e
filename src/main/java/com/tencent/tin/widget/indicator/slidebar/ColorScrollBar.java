/*
 * A plain solid-color bar for the indicator. Its size falls back to the indicator's own size, and
 * it ignores scroll progress.
 */
package com.tencent.tin.widget.indicator.slidebar;

import android.content.Context;
import android.view.View;

/**
 * 单一颜色的数据条
 */
public class ColorScrollBar implements ScrollBar {
    protected View view;
    /**
     * Applied once as the view's background in the constructor; changing the field later does not
     * recolor the view.
     */
    protected int color;
    protected ScrollBar.Gravity gravity;
    protected int height;
    /**
     * Not assigned in this class, so unless a subclass sets it, getWidth returns indicatorWidth.
     */
    protected int width;

    public ColorScrollBar(Context context, int color, int height) {
        // Defaults to sitting below the text.
        this(context, color, height, ScrollBar.Gravity.BOTTOM);
    }

    public ColorScrollBar(Context context, int color, int height, ScrollBar.Gravity gravity) {
        view = new View(context);
        this.color = color;
        view.setBackgroundColor(color);
        this.height = height;
        this.gravity = gravity;
    }

    @Override
    public ScrollBar.Gravity getGravity() {
        return gravity;
    }

    @Override
    public int getHeight(int indicatorHeight) {
        // A height of 0 means "match the indicator". For example, with height 0 and
        // indicatorHeight 48 it returns 48.
        return height != 0 ? height : indicatorHeight;
    }

    @Override
    public int getWidth(int indicatorWidth) {
        return width != 0 ? width : indicatorWidth;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void onPageScrolled(int index, float scrollPercent, int scrollOffset) {
    }
}
