/*
 * Receives a view, a what code and the scroll progress of the selected item.
 */
package com.tencent.tin.widget.indicator;

import android.view.View;

/**
 * 当前选中的项的滚动比
 */
public interface OnItemScrollListener {

    void onItemScroll(View v, int what, float scrollProgress);
}
