/*
 * Callback reporting a selected page; BoardPageClickListener calls it when a page is clicked.
 */
package com.tencent.tin.module.detail.ui.adapter;

import android.view.View;

public interface PageSelectListener<T, V> {

    void onPageSelect(T data, V batch, View pageView, View selectView, int index);
}
