package com.tencent.tin.module.detail.ui.widget;

public abstract interface BoardScrollListener
{
  /**
   * The four ints are positional only, so implementers must read them in the same order callers
   * pass them.
   */
  public abstract void onPositionChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4);
}
