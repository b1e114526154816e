/*
 * ObservableListView variant that lets a pull-to-refresh container own its empty view. The public
 * setEmptyView is redirected to refreshView, while setEmptyViewInternal reaches the list's own
 * handling.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.view.ContextMenu;
import android.view.View;

import com.tencent.component.widget.internal.EmptyViewHost;

class ObservableListViewWrapper extends ObservableListView implements EmptyViewHost
{
  /**
   * Must be set before setEmptyView is called.
   */
  PullToRefreshObservableListView refreshView;

  protected ObservableListViewWrapper() {
    super(null);
  }

  /**
   * Widens the protected getContextMenuInfo to public so the container can read it.
   */
  @Override
  public ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return super.getContextMenuInfo();
  }

  @Override
  public void setEmptyView(View emptyView)
  {
    this.refreshView.setEmptyView(emptyView);
  }

  @Override
  public void setEmptyViewInternal(View emptyView) {
    super.setEmptyView(emptyView);
  }
}
