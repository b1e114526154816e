/*
 * Wraps a ListView in the pull-to-refresh base through InternalListView. That inner list exposes
 * its context-menu info and passes setEmptyView calls up to the container, which then sets the
 * view on the list through setEmptyViewInternal.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

import com.tencent.component.widget.internal.EmptyViewHost;

/**
 * A list view that refreshes when pulled.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView>
{
  public PullToRefreshListView(Context context)
  {
    super(context);
  }

  public PullToRefreshListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  protected ListView createRefreshableView(Context context, AttributeSet attrs)
  {
    ListView listView = new InternalListView(this, context, attrs);
    // android.R.id.list lets ListActivity-style lookups find the list inside the container.
    listView.setId(android.R.id.list);
    return listView;
  }

  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return ((InternalListView) getRefreshableView()).getContextMenuInfo();
  }

  static class InternalListView extends ListView implements EmptyViewHost
  {
    final PullToRefreshListView host;

    InternalListView(PullToRefreshListView host, Context context, AttributeSet attrs)
    {
      super(context, attrs);
      this.host = host;
    }

    /**
     * Overridden here so the container can call it on the inner list; in AbsListView the method is
     * protected and out of the container's reach.
     */
    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo()
    {
      return super.getContextMenuInfo();
    }

    @Override
    public void setEmptyView(View view)
    {
      // Routes to the container. The container must answer through setEmptyViewInternal, because
      // calling this method would come straight back here and recurse.
      this.host.setEmptyView(view);
    }

    @Override
    public void setEmptyViewInternal(View view)
    {
      super.setEmptyView(view);
    }
  }
}
