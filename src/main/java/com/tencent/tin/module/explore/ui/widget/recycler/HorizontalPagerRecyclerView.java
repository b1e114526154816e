/*
 * RecyclerView that installs, at construction, one item decoration that reads the current spacing
 * at each layout, plus helpers that return the first and last visible adapter positions.
 * setSpacing invalidates the decorations, so the new gap takes effect on the next layout.
 */
package com.tencent.tin.module.explore.ui.widget.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal strip of board covers with a fixed gap between items; it reports which items are on
 * screen.
 */
public class HorizontalPagerRecyclerView extends RecyclerView {

  /**
   * At 0 the items touch until setSpacing is called.
   */
  private int spacing = 0;

  public HorizontalPagerRecyclerView(Context context) {
    this(context, null);
  }

  public HorizontalPagerRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HorizontalPagerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    addItemDecoration(new SpacingDecoration());
  }

  /**
   * Gap in pixels put after every item but the last.
   */
  public void setSpacing(int spacing) {
    this.spacing = spacing;
    invalidateItemDecorations();
  }

  public int getFirstItemPosition() {
    LayoutManager manager = getLayoutManager();
    // Returns NO_POSITION (-1) when the layout manager is missing or is not a LinearLayoutManager.
    return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition() : NO_POSITION;
  }

  public int getLastItemPosition() {
    LayoutManager manager = getLayoutManager();
    return manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : NO_POSITION;
  }

  final class SpacingDecoration extends ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
      // NO_POSITION (-1) for a view being removed, which then gets no gap.
      int position = parent.getChildAdapterPosition(view);
      int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
      // The gap goes on the right edge only, e.g. with 5 items and spacing 8, items 0 to 3 get 8
      // px and item 4 gets 0.
      outRect.set(0, 0, position >= 0 && position < count - 1 ? spacing : 0, 0);
    }
  }
}
