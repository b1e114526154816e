package com.tencent.tin.module.comment.ui.widget;

/**
 * Receives the position and item of a tapped list row.
 */
public interface ItemClickListener<T> {
    void onItemClick(int i, T t);
}
