package com.tencent.tin.module.page_editor.widget;

import android.view.View;

/**
 * Creates item views for FlexFlowLayout and finds the child that shows a given item.
 */
public abstract class FlexItemAdapter<T> {
    abstract View createView(T data);

    abstract View findExistingView(FlexFlowLayout flowLayout, T data);
}
