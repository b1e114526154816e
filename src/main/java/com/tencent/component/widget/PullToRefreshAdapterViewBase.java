/*
 * Specializes pull-to-refresh for adapter views. When the refreshable view is an AbsListView, it
 * judges the top and bottom edges from the list's children and installs itself as the list's
 * scroll listener to detect the end. The caller's own scroll listener is kept here and forwarded
 * every event. An empty view is placed over the list in the wrapper frame and handed to the list,
 * which toggles between them.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.tencent.component.widget.internal.EmptyViewHost;

/**
 * Pull-to-refresh around a list or grid: it keeps the empty view next to the list and tells when
 * the last item comes into view.
 */
public abstract class PullToRefreshAdapterViewBase<T extends View> extends PullToRefreshBase<T> implements AbsListView.OnScrollListener
{
  private View emptyView;
  private AbsListView.OnScrollListener onScrollListener;
  private OnLastItemVisibleListener onLastItemVisibleListener;
  /**
   * Whether the last item was in view at the previous scroll event, so the listener fires only on
   * the change from hidden to shown.
   */
  private boolean lastItemVisible;

  public PullToRefreshAdapterViewBase(Context context)
  {
    super(context);
    hookScroll();
  }

  public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    hookScroll();
  }

  private void hookScroll()
  {
    // Setting a scroll listener directly on the list would replace this one and stop both the
    // last-item check and the forwarding, so callers use setOnScrollListener here instead.
    if (getRefreshableView() instanceof AbsListView)
    {
      ((AbsListView) getRefreshableView()).setOnScrollListener(this);
    }
  }

  public void setOnScrollListener(AbsListView.OnScrollListener listener)
  {
    this.onScrollListener = listener;
  }

  public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener)
  {
    this.onLastItemVisibleListener = listener;
  }

  public View getEmptyView()
  {
    return emptyView;
  }

  /**
   * Shows the view in place of the list while the list has no items.
   */
  public void setEmptyView(View view)
  {
    FrameLayout wrapper = getRefreshableViewWrapper();
    if (emptyView != null && emptyView.getParent() == wrapper)
    {
      wrapper.removeView(emptyView);
    }
    if (view != null)
    {
      // A clickable view consumes its touches, so taps on the empty view do not fall through to
      // the list behind it in the frame.
      view.setClickable(true);
      ViewParent parent = view.getParent();
      if (parent instanceof ViewGroup)
      {
        ((ViewGroup) parent).removeView(view);
      }
      wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
    T refreshable = getRefreshableView();
    // A null view clears the empty view in the list as well.
    if (refreshable instanceof EmptyViewHost)
    {
      ((EmptyViewHost) refreshable).setEmptyViewInternal(view);
    }
    else if (refreshable instanceof AdapterView)
    {
      ((AdapterView<?>) refreshable).setEmptyView(view);
    }
    emptyView = view;
  }

  @Override
  protected boolean isReadyForPullDown()
  {
    View refreshable = getRefreshableView();
    if (refreshable instanceof AbsListView)
    {
      AbsListView list = (AbsListView) refreshable;
      // && binds tighter than ||, so this is ready when the list has no items at all, or when the
      // empty view is shown for an adapter that is empty.
      if (list.getCount() == 0 || emptyView != null && emptyView.getVisibility() == VISIBLE && list.getAdapter() != null && list.getAdapter().isEmpty())
      {
        return true;
      }
      if (list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0)
      {
        // At position 0, ready only when the first child's top has not moved above the top
        // padding, that is, when the list is scrolled fully up.
        return list.getChildAt(0).getTop() >= list.getPaddingTop();
      }
      return false;
    }
    return super.isReadyForPullDown();
  }

  @Override
  protected boolean isReadyForPullUp()
  {
    View refreshable = getRefreshableView();
    if (refreshable instanceof AbsListView)
    {
      AbsListView list = (AbsListView) refreshable;
      int count = list.getCount();
      if (count == 0)
      {
        return true;
      }
      if (list.getLastVisiblePosition() == count - 1 && list.getChildCount() > 0)
      {
        View last = list.getChildAt(list.getChildCount() - 1);
        return last.getBottom() <= list.getHeight() - list.getPaddingBottom();
      }
      return false;
    }
    return super.isReadyForPullUp();
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    if (onLastItemVisibleListener != null)
    {
      // Counts as visible once the shown range reaches within one of the end: first 10 with 9
      // shown out of 20 gives 19 >= 19.
      boolean visible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
      if (visible && !lastItemVisible)
      {
        onLastItemVisibleListener.onLastItemVisible();
      }
      lastItemVisible = visible;
    }
    if (onScrollListener != null)
    {
      onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState)
  {
    if (onScrollListener != null)
    {
      onScrollListener.onScrollStateChanged(view, scrollState);
    }
  }
}
