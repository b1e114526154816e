/*
 * View contract for the template picker. The activity sets its listeners on it, pushes first and
 * next pages together with the network-data flag, and reports load-more, refresh and error
 * outcomes back to it.
 */
package com.tencent.tin.module.module_publish.ui;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

import java.util.ArrayList;

public interface SelectTemplateView2 {

	void setOnLoadMoreListener(LoadMoreCallback callback);

	void setOnRefreshListener(OnRefreshListener<HeaderGridView> listener);

	void setLoadMoreComplete(boolean hasMore);

	void setLoadMoreFailed(String errorMsg);

	void setRefreshComplete(boolean hasMore);

	void showFirstPage(ArrayList<TemplateSet> list, boolean hasNetworkData);

	void showNextPage(ArrayList<TemplateSet> list, boolean hasNetworkData);

	/**
	 * Receives the selected template id; the activity passes selectedTemplateId here.
	 */
	void setTemplateCount(int selectedTemplateId);

	void showLoadResult(boolean cache, int errorType, String errorMsg, String emptyMsg, boolean hasNetworkData);

	void setOnFinishClickListener(View.OnClickListener listener);

	void setOnTemplateClickListener(TemplateItemClickListener listener);

	void setPreviewTemplateClickListener(TemplateItemClickListener listener);
}
