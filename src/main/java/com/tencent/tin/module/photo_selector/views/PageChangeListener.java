package com.tencent.tin.module.photo_selector.views;

public abstract interface PageChangeListener
{
  public abstract void onPageScrollStateChanged(int paramInt);

  /**
   * Receives the page position, a float offset and a second integer, as passed by the caller.
   */
  public abstract void onPageScrolled(int paramInt1, float paramFloat, int paramInt2);

  public abstract void onPageSelected(int paramInt);
}
