/*
 * Abstract contract for supplying pages by position: subclasses create, destroy and count page
 * objects, match views to them, bracket changes between startUpdate and finishUpdate, and restore
 * saved state.
 */
package com.tencent.tin.module.photo_selector.views;

import android.os.Parcelable;
import android.view.View;

public abstract class ViewPagerAdapter
{
  private PagerBridge observer;

  public abstract void destroyItem(View container, int position, Object object);

  public abstract void finishUpdate(View container);

  public abstract int getCount();

  public abstract Object instantiateItem(View container, int position);

  public abstract boolean isViewFromObject(View container, Object object);

  /**
   * Does nothing unless a subclass overrides it.
   */
  public void setPrimaryItem(View container, int position, Object object)
  {
  }

  public abstract void restoreState(Parcelable state, ClassLoader loader);

  public abstract void startUpdate(View container);

  void setObserver(PagerBridge observer)
  {
    this.observer = observer;
  }
}
