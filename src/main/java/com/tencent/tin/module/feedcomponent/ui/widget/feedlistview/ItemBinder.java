/*
 * Callback that fills a view from one item, an int argument and the item's holder.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.View;

public interface ItemBinder<T> {
    void bind(T t, int i, ItemHolder<T> itemHolder, View view);
}
