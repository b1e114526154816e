/*
 * Callback that receives the clicked view, an item value and the position.
 */
package com.tencent.tin.module.explore.ui.adapter;

import android.view.View;

public interface PhotoItemClickListener<T> {
    public void onItemClick(View view, T t, int position);
}
