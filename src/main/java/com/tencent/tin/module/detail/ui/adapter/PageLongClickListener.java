/*
 * Callback for a long press on a page, receiving its data, batch, views and index.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;

public interface PageLongClickListener<T, V> {

    void onPageLongClick(T data, V batch, View pageView, View clickView, int index);
}
