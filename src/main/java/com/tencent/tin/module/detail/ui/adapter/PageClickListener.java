/*
 * Callback for a click on a page, receiving its data, batch, views and index.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;

public interface PageClickListener<T, V> {

    void onPageClick(T data, V batch, View pageView, View clickView, int index);
}
