/*
 * Makes a horizontal RecyclerView move one item at a time. A horizontal fling becomes a smooth
 * scroll to a neighbouring item, and whenever scrolling comes to rest snapToNearest lines the
 * first visible item up with the left padding. Without a LinearLayoutManager or an adapter, plain
 * RecyclerView behaviour stays.
 */
package com.tencent.tin.module.explore.ui.widget.recyclerviewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal RecyclerView that moves one item at a time: a fling goes to the next or previous
 * item, and a drag that stops in between settles on the nearest one.
 */
public class RecyclerViewPager extends RecyclerView {

  public RecyclerViewPager(Context context) {
    this(context, null);
  }

  public RecyclerViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerViewPager(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public boolean fling(int velocityX, int velocityY) {
    LinearLayoutManager manager = linearManager();
    if (manager == null || getAdapter() == null || velocityX == 0) {
      return super.fling(velocityX, velocityY);
    }
    // A positive velocityX targets the item after the first visible one, and a negative one
    // targets the partly hidden first item itself; the index is then clamped to the adapter's
    // range.
    int target = manager.findFirstVisibleItemPosition() + (velocityX > 0 ? 1 : 0);
    smoothScrollToPosition(Math.max(0, Math.min(target, getAdapter().getItemCount() - 1)));
    return true;
  }

  @Override
  public void onScrollStateChanged(int state) {
    super.onScrollStateChanged(state);
    if (state == SCROLL_STATE_IDLE) {
      snapToNearest();
    }
  }

  private void snapToNearest() {
    LinearLayoutManager manager = linearManager();
    if (manager == null) {
      return;
    }
    int first = manager.findFirstVisibleItemPosition();
    View child = manager.findViewByPosition(first);
    if (child == null) {
      return;
    }
    // The item more than half scrolled out gives way to the next one.
    int offset = child.getLeft() - getPaddingLeft();
    if (offset != 0) {
      // Example: width 400 with the left edge at -250 gives 250 > 200, so it scrolls 150 forward
      // to the next item; at -150 it scrolls 150 back instead.
      smoothScrollBy(-offset > child.getWidth() / 2 ? child.getWidth() + offset : offset, 0);
    }
  }

  private LinearLayoutManager linearManager() {
    LayoutManager manager = getLayoutManager();
    return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
  }
}
