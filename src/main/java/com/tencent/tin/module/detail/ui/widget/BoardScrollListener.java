/*
 * Callback contract with one method that receives the new and the previous width and height
 * values.
 */
package com.tencent.tin.module.detail.ui.widget;

public abstract interface BoardScrollListener
{
  public abstract void onPositionChanged(int width, int height, int oldWidth, int oldHeight);
}
