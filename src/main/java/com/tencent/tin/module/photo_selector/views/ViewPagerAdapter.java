package com.tencent.tin.module.photo_selector.views;

import android.os.Parcelable;
import android.view.View;

public abstract class ViewPagerAdapter
{
  /**
   * Set only through the package-private setObserver, so only classes in this package can attach
   * it.
   */
  private PagerBridge observer;

  public abstract void destroyItem(View paramView, int paramInt, Object paramObject);

  public abstract void finishUpdate(View paramView);

  public abstract int getCount();

  public abstract Object instantiateItem(View paramView, int paramInt);

  public abstract boolean isViewFromObject(View paramView, Object paramObject);

  /**
   * Does nothing by default; subclasses override it only if they need it.
   */
  public void setPrimaryItem(View paramView, int paramInt, Object paramObject)
  {
  }

  public abstract void restoreState(Parcelable paramParcelable, ClassLoader paramClassLoader);

  public abstract void startUpdate(View paramView);

  void setObserver(PagerBridge paramPagerBridge)
  {
    this.observer = paramPagerBridge;
  }
}
