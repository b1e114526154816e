/*
 * Wraps an ExpandableListView in the pull-to-refresh base. createRefreshableView builds the inner
 * view, and the container answers context-menu queries by asking that inner view, whose info
 * describes the pressed item.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.widget.ExpandableListView;

/**
 * An expandable list view that refreshes when pulled.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView>
{
  public PullToRefreshExpandableListView(Context context)
  {
    super(context);
  }

  public PullToRefreshExpandableListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs)
  {
    // This must stay an InternalExpandableListView, since getContextMenuInfo below casts the
    // refreshable view to that type.
    ExpandableListView listView = new InternalExpandableListView(this, context, attrs);
    // android.R.id.list is the id ExpandableListActivity looks up, so the wrapped view can serve
    // that activity.
    listView.setId(android.R.id.list);
    return listView;
  }

  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return ((InternalExpandableListView) getRefreshableView()).getContextMenuInfo();
  }
}
