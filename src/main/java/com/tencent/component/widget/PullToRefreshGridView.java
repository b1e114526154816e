/*
 * Wraps a GridView in the pull-to-refresh base and forwards context-menu queries to the inner
 * grid, which knows the long-pressed cell.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.GridView;

/**
 * A grid view that refreshes when pulled.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView>
{
  public PullToRefreshGridView(Context context)
  {
    super(context);
  }

  public PullToRefreshGridView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected GridView createRefreshableView(Context context, AttributeSet attrs)
  {
    // This must remain an InternalGridView, because getContextMenuInfo casts the refreshable view
    // to that type.
    GridView gridView = new InternalGridView(this, context, attrs);
    gridView.setId(IdRes.gridview);
    return gridView;
  }

  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return ((InternalGridView) getRefreshableView()).getContextMenuInfo();
  }
}
