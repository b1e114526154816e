package com.tencent.tin.module.comment.ui.widget;

/**
 * Receives the position and item of a long-pressed list row.
 */
public interface ItemLongClickListener<T> {
    void onItemLongClick(int i, T t);
}
