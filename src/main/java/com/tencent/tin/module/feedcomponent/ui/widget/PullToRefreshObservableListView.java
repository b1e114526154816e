/*
 * Pull-to-refresh container whose refreshable child is an ObservableListView. The base class
 * obtains the child through createRefreshableView, which defers to the overridable createListView.
 */
package com.tencent.tin.module.feedcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import com.tencent.component.widget.PullToRefreshAdapterViewBase;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;

public class PullToRefreshObservableListView extends PullToRefreshAdapterViewBase<ObservableListView> {

	@Override
	protected ObservableListView createRefreshableView(Context context, AttributeSet attrs) {
		return createListView(context, attrs);
	}

	public PullToRefreshObservableListView(Context context) {
		super(context);
	}

	public PullToRefreshObservableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		// Reads the child's context menu info through the wrapper's public override of the
		// protected method.
		return ((ObservableListViewWrapper) getRefreshableView()).getContextMenuInfo();
	}

	protected ObservableListView createListView(Context context, AttributeSet attrs) {
		ObservableListView lv = new ObservableListView(context, attrs);
		// The fixed id lets the list be found by id.
		lv.setId(FeedComponentIds.listview);
		return lv;
	}
}
