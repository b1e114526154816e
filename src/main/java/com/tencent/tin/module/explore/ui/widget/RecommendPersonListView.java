/*
 * A pull-to-refresh list that shows only profile board batches. createAdapter must run before the
 * data and person-click setters, which do nothing without it. The other methods forward refresh,
 * load-more, scroll and item-click hooks to the list. showEmptyState installs a BlankView as the
 * empty view the first time it is called.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.ProfileBoardBatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.ProfileBoardAdapter;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

public class RecommendPersonListView extends FrameLayout {

	private TinPullToRefreshListView listView;
    private BlankView blankView;
    private ProfileBoardAdapter profileAdapter = null;
    private int adapterType = 0;
    
    public RecommendPersonListView(Context context) {
        super(context);
        init();
    }

    public RecommendPersonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecommendPersonListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initListView();
    }
    
    private void initListView() {
        LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_taglist_view, this);
        listView = (TinPullToRefreshListView) findViewById(ExploreIds.exploreTagPullToRefrashListView);
        // Pull-down refresh plus load-more. Unlike the topic list, the refresh header keeps its
        // default visibility and no pull limit is set.
        listView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        listView.setLoadMoreEnabled(true);
        blankView = new BlankView(this.getContext());
    }
    
    @SuppressWarnings("deprecation")
	public boolean isListEmpty(){
        // Reads emptiness from the inner list's adapter, so createAdapter must have run first.
        return listView.getRefreshableView().getAdapter().isEmpty();
    }

    public void createAdapter(int type){
    	// Each call builds and installs a fresh ProfileBoardAdapter, so batches and the click
    	// listener must be set again afterwards.
    	profileAdapter = new ProfileBoardAdapter(this.getContext(), (AbsListView)listView.getRefreshableView());
        listView.getRefreshableView().setAdapter(profileAdapter);
    }
    
    public void setProfileBoardBatchList(ArrayList<ProfileBoardBatch> batches) {
        // Replaces the adapter's batches. A null list, or a call before createAdapter, is ignored,
        // and the same applies to the append below.
        if (batches != null && profileAdapter != null) {
        	profileAdapter.setBatches(batches);
        }
    }

    public void appendProfileBoardBatchList(ArrayList<ProfileBoardBatch> batches) {
        if (batches != null && profileAdapter != null) {
        	profileAdapter.appendBatches(batches);
        }
    }
    
    public void setOnOperateRecommendPersonViewClickListener(OperateRecommendPersonCallback ortListener) {
        // The listener is stored on the current adapter, so a later createAdapter call loses it.
        if (profileAdapter!=null){
        	profileAdapter.setClickListener(ortListener);
        }
    }
    
    public void setOnRefreshListener(OnRefreshListener<ListView> refreshListener) {
    	listView.setOnRefreshListener(refreshListener);
    }
        
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        // Set on the inner ListView, where item positions count any header rows.
        listView.getRefreshableView().setOnItemClickListener(onItemClickListener);
    }
    
    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
    	listView.setOnLoadMoreListener(loadMoreListener);
    }
    
    public void setLoadMoreComplete(boolean hasMore) {
    	listView.setLoadMoreComplete(hasMore);
    }
    
    public void setLoadMoreFailed(String errorMsg) {
    	listView.setLoadMoreFailed(errorMsg);
    }

    public void setRefreshComplete(boolean showTimeStamp) {
    	listView.setRefreshComplete(showTimeStamp);
    }
       
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
    	listView.setOnScrollListener(scrollListener);
    }
        
    public void setBlankViewBtnClickListener(OnClickListener cl){
        blankView.setTextBtnClickListener(cl);
    }

    public void setImageBtnClickListener(OnClickListener cl){
        blankView.setImageBtnClickListener(cl);
    }

    public void showEmptyState(int hintImg, String hintMsg, String hintDetail, boolean hasButton) {
        // The BlankView becomes the empty view only once. Later calls just update its hint image,
        // texts and button.
        if (listView.getEmptyView() == null) {
        	listView.setEmptyView(blankView);
        }
        blankView.setHint(hintImg, hintMsg, hintDetail, hasButton);
    }
    
    public void setSuppressed(boolean suppressed) {
    	
    }
    
}
