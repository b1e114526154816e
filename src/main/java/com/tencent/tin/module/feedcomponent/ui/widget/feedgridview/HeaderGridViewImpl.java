/*
 * Grid for PullToRefreshHeaderGridView: setEmptyView is sent on to the host, and the host uses
 * setEmptyViewInternal to give the grid an empty view through GridView's own method, bypassing
 * that redirect.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.tencent.component.widget.internal.EmptyViewHost;

/**
 * The grid inside PullToRefreshHeaderGridView. Empty views go to the pull-to-refresh host.
 */
class HeaderGridViewImpl extends HeaderGridView
    implements EmptyViewHost {
    final PullToRefreshHeaderGridView host;

    public HeaderGridViewImpl(PullToRefreshHeaderGridView host, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.host = host;
    }

    /**
     * Widens View's protected getContextMenuInfo to public so the host can read it.
     */
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    public void setEmptyView(View view) {
        this.host.setEmptyView(view);
    }

    public void setEmptyViewInternal(View view) {
        super.setEmptyView(view);
    }
}
