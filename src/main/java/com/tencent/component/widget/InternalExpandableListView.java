/*
 * An ExpandableListView owned by a PullToRefreshExpandableListView. setEmptyView is passed on to
 * the host, and setEmptyViewInternal reaches the platform's own empty-view handling.
 * getContextMenuInfo is overridden to make the protected View method public.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.component.widget.internal.EmptyViewHost;

class InternalExpandableListView extends ExpandableListView
  implements EmptyViewHost
{
  final PullToRefreshExpandableListView host;

  public InternalExpandableListView(PullToRefreshExpandableListView host, Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.host = host;
  }

  public ContextMenu.ContextMenuInfo getContextMenuInfo()
  {
    return super.getContextMenuInfo();
  }

  public void setEmptyView(View view)
  {
    this.host.setEmptyView(view);
  }

  public void setEmptyViewInternal(View view)
  {
    super.setEmptyView(view);
  }
}
