/*
 * Callbacks for page scroll state, scroll progress with offsets, and the newly selected page
 * position.
 */
package com.tencent.tin.module.photo_selector.views;

public abstract interface PageChangeListener
{
  public abstract void onPageScrollStateChanged(int state);

  public abstract void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

  public abstract void onPageSelected(int position);
}
