/*
 * Adapts this package's ViewPagerAdapter and PageChangeListener to the support ViewPager by
 * wrapping each in an anonymous support type that forwards the calls. Setting an adapter also
 * gives it a ViewPagerBridge on this pager as its observer. endFakeDrag(float) adds a guarded
 * final step over the base pager's fake drag calls.
 */
package com.tencent.tin.module.photo_selector.views;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The photo pages' pager: the support library's ViewPager, driven by this package's
 * ViewPagerAdapter and PageChangeListener.
 */
public class ViewPager extends android.support.v4.view.ViewPager
{
  public ViewPager(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setAdapter(final ViewPagerAdapter adapter)
  {
    // The bridge is set before the wrapper is installed; each call builds a new wrapper and a new
    // bridge.
    adapter.setObserver(new ViewPagerBridge(this));
    super.setAdapter(new PagerAdapter()
    {
      @Override
      public int getCount()
      {
        return adapter.getCount();
      }

      @Override
      public void startUpdate(ViewGroup container)
      {
        adapter.startUpdate(container);
      }

      @Override
      public Object instantiateItem(ViewGroup container, int position)
      {
        return adapter.instantiateItem(container, position);
      }

      @Override
      public void destroyItem(ViewGroup container, int position, Object object)
      {
        adapter.destroyItem(container, position, object);
      }

      @Override
      public void setPrimaryItem(ViewGroup container, int position, Object object)
      {
        adapter.setPrimaryItem(container, position, object);
      }

      @Override
      public void finishUpdate(ViewGroup container)
      {
        adapter.finishUpdate(container);
      }

      @Override
      public boolean isViewFromObject(View view, Object object)
      {
        return adapter.isViewFromObject(view, object);
      }

      @Override
      public void restoreState(Parcelable state, ClassLoader loader)
      {
        adapter.restoreState(state, loader);
      }
    });
  }

  public void setOnPageChangeListener(final PageChangeListener listener)
  {
    // addOnPageChangeListener adds rather than replaces, so every call adds one more forwarding
    // listener and earlier ones keep firing.
    addOnPageChangeListener(new OnPageChangeListener()
    {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
      {
        listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int position)
      {
        listener.onPageSelected(position);
      }

      @Override
      public void onPageScrollStateChanged(int state)
      {
        listener.onPageScrollStateChanged(state);
      }
    });
  }

  /**
   * Stops a scroll in progress by settling at the current page.
   */
  public void abortScroll()
  {
    setCurrentItem(getCurrentItem(), false);
  }

  /**
   * Ends a fake drag; the last step is given as dragDelta.
   */
  public void endFakeDrag(float dragDelta)
  {
    // Outside a fake drag nothing is done, since the base fakeDragBy and endFakeDrag throw when no
    // fake drag is running.
    if (isFakeDragging())
    {
      // The last step moves the pages before the drag is ended and settled.
      fakeDragBy(dragDelta);
      endFakeDrag();
    }
  }
}
