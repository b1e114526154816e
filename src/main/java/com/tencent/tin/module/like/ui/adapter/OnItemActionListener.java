/*
 * Callback that receives a row's position and its item when a control in that row is clicked.
 */
package com.tencent.tin.module.like.ui.adapter;

public interface OnItemActionListener<T> {
   void onItemAction(int position, T item);
}
