/*
 * Pull-to-refresh container whose refreshable child is a HeaderGridViewImpl, built with a
 * reference back to this container and given the gridview id. createGridView is final, so
 * subclasses cannot swap the child type. getRefreshHeaderLayout makes the base class's header
 * loading layout reachable from outside.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.tencent.component.widget.PullToRefreshAdapterViewBase;
import com.tencent.component.widget.internal.AbsLoadingLayout;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;

public class PullToRefreshHeaderGridView extends PullToRefreshAdapterViewBase<HeaderGridView> {


    @Override
    protected HeaderGridView createRefreshableView(Context context, AttributeSet attrs) {
        return createGridView(context, attrs);
    }

    public PullToRefreshHeaderGridView(Context context) {
        super(context);
    }

    public PullToRefreshHeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ContextMenu.ContextMenuInfo getContextMenuInfo() {
        // The cast matches the type that createGridView always builds.
        return ((HeaderGridViewImpl) getRefreshableView()).getContextMenuInfo();
    }

    final protected HeaderGridView createGridView(Context context, AttributeSet attrs) {
        final HeaderGridView gridView = new HeaderGridViewImpl(this, context, attrs);
        gridView.setId(FeedComponentIds.gridview);
        return gridView;
    }
    
    final public AbsLoadingLayout getRefreshHeaderLayout() {
        return getHeaderLayout();
    }
}
