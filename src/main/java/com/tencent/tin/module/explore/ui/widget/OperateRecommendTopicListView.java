/*
 * Wraps a pull-to-refresh list that shows either topic board batches or profile board batches,
 * chosen through setAdapterType. Most methods forward to the list, to its inner ListView or to the
 * chosen adapter. The data and click setters for an adapter do nothing until setAdapterType has
 * created that adapter, so the type must be set first. A BlankView is installed as the empty view
 * the first time showEmptyState is called. forEachChild lets callers visit the rows currently on
 * screen.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.ProfileBoardBatch;
import QUALEBEX.TopicBoardBatch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.lifecycle.Marker;
import com.tencent.tin.lifecycle.ObjectCallback;
import com.tencent.tin.module.explore.ExploreDimens;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;
import com.tencent.tin.module.explore.ui.adapter.PhotoItemClickListener;
import com.tencent.tin.module.explore.ui.adapter.ProfileBoardAdapter;
import com.tencent.tin.module.explore.ui.adapter.TopicBoardAdapter;
import com.tencent.tin.widget.LoadMoreListener;
import com.tencent.tin.widget.TinPtrLoadingLayout;
import com.tencent.tin.widget.TinPullToRefreshListView;
import com.tencent.tin.widget.ValueListener;
import com.tencent.tin.widget.blankView.BlankView;

import java.util.ArrayList;

public class OperateRecommendTopicListView extends FrameLayout implements Marker {

    private TinPullToRefreshListView pullListView;
    private BlankView blankView;
    private ProfileBoardAdapter profileAdapter = null;
    private TopicBoardAdapter topicAdapter = null;
    private int adapterType = 0;

    public OperateRecommendTopicListView(Context context) {
        super(context);
        init();
    }

    public OperateRecommendTopicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OperateRecommendTopicListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        initListView();
    }

    private void initListView() {
        LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_explore_taglist_view, this);
        pullListView = (TinPullToRefreshListView) findViewById(ExploreIds.exploreTagPullToRefrashListView);
        // Only pull-down refresh is used. The refresh header stays invisible and is not shown
        // while refreshing, and loading further pages is enabled separately.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        pullListView.setShowViewWhileRefreshing(false);
        pullListView.getRefreshHeaderLayout().setVisibility(View.INVISIBLE);
        pullListView.setLoadMoreEnabled(true);
        // Caps the pull distance, in pixels from the pull_limit_height dimension, for pull-down
        // mode.
        int pullLimitHeight = AppContext.getResources2().getDimensionPixelOffset(ExploreDimens.pull_limit_height);
        pullListView.setPullLimit(pullLimitHeight, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
        blankView = new BlankView(this.getContext());
    }

    @SuppressWarnings("deprecation")
	public boolean isListEmpty(){
        // Reads emptiness from whatever adapter the inner list holds, so setAdapterType must have
        // run first.
        return pullListView.getRefreshableView().getAdapter().isEmpty();
    }

    /**
     * Type 0 builds a TopicBoardAdapter and type 1 a ProfileBoardAdapter; any other value only
     * records the type. A later call with the other type installs the new adapter but keeps the
     * old one in its field, so setSuppressed and the setters still reach it.
     */
    public void setAdapterType(int type){
        adapterType = type;
        switch (adapterType){
            case 0:
            	topicAdapter = new TopicBoardAdapter(this.getContext(), (AbsListView) pullListView.getRefreshableView());
                pullListView.getRefreshableView().setAdapter(topicAdapter);
            	break;
            case 1:
            	profileAdapter = new ProfileBoardAdapter(this.getContext(), (AbsListView)pullListView.getRefreshableView());
                pullListView.getRefreshableView().setAdapter(profileAdapter);
            	break;
        }
    }

    public void setProfileBoardBatchList(ArrayList<ProfileBoardBatch> batches) {
        // Ignored for a null list or before a type 1 adapter exists; the same guard applies to the
        // append below.
        if (batches != null && profileAdapter != null) {
        	profileAdapter.setBatches(batches);
        }
    }

    public void appendProfileBoardBatchList(ArrayList<ProfileBoardBatch> batches) {
        if (batches != null && profileAdapter != null) {
        	profileAdapter.appendBatches(batches);
        }
    }

    /**
     * 给TopicListAdapter设置batch数据
     * @param batches
     */
    public void setTopicBoardBatchList(ArrayList<TopicBoardBatch> batches) {
        // Ignored for a null list or before a type 0 adapter exists.
        if (batches != null && topicAdapter != null) {
        	topicAdapter.setBatches(batches);
        }
    }

    /**
     * 给TopicListAdapter 增加batch数据
     * @param batches
     */
    public void appendTopicBoardBatchList(ArrayList<TopicBoardBatch> batches) {
        if (batches != null && topicAdapter != null) {
        	topicAdapter.appendBatches(batches);
        }
    }


    /**
     * The cast assumes the refresh header is a TinPtrLoadingLayout.
     */
    public void setOnPullDownListener(ValueListener listener){
        ((TinPtrLoadingLayout)pullListView.getRefreshHeaderLayout()).setOnPullDownListener(listener);
    }

    /**
     * TopicListAdapter作为RecyclerView item的点击监听器
     * @param clickListener
     */
    public void setOnRecommendBatchRecyclerItemClickListener(PhotoItemClickListener clickListener) {
    	// Dropped unless a topic adapter has already been created.
    	if(topicAdapter != null) {
    		topicAdapter.setClickListener(clickListener);
    	}
    }

    /**
     * Person clicks go to the profile adapter and board clicks to the topic adapter. Each listener
     * is dropped if its adapter does not exist yet.
     */
    public void setOnOperateRecommendPersonViewClickListener(OperateRecommendPersonCallback ortListener) {
        if (profileAdapter!=null){
        	profileAdapter.setClickListener(ortListener);
        }
    }

    public void setOnOperateRecommendBoardViewClickListener(OperateRecommendBoardCallback orbListener) {
        if (topicAdapter!=null){
        	topicAdapter.setBoardClickListener(orbListener);
        }
    }

    public void addHeaderView(View headerView) {
        // Headers go on the inner ListView, so row positions seen by item click listeners include
        // them.
        pullListView.getRefreshableView().addHeaderView(headerView);
    }

    public void setOnRefreshListener(OnRefreshListener<ListView> refreshListener) {
        pullListView.setOnRefreshListener(refreshListener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        pullListView.getRefreshableView().setOnItemClickListener(onItemClickListener);
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        pullListView.setOnLoadMoreListener(loadMoreListener);
    }

    public void setLoadMoreComplete(boolean hasMore) {
        pullListView.setLoadMoreComplete(hasMore);
    }

    public void setLoadMoreFailed(String errorMsg) {
        pullListView.setLoadMoreFailed(errorMsg);
    }


    public void setRefreshComplete(boolean showTimeStamp) {
        pullListView.setRefreshComplete(showTimeStamp);
    }

    public void setBlankViewBtnClickListener(OnClickListener cl){
        blankView.setTextBtnClickListener(cl);
    }

    public void setImageBtnClickListener(OnClickListener cl){
        blankView.setImageBtnClickListener(cl);
    }

    public void showEmptyState(int hintImg, String hintMsg, String hintDetail,
                               boolean hasButton) {
        // The BlankView becomes the empty view only once. Later calls just update its hint image,
        // texts and button.
        if (pullListView.getEmptyView() == null) {
            pullListView.setEmptyView(blankView);
        }
        blankView.setHint(hintImg, hintMsg, hintDetail, hasButton);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        pullListView.setOnScrollListener(scrollListener);
    }

    /**
     * Passes the flag to whichever adapters exist. An adapter created later is not given this
     * value here.
     */
    public void setSuppressed(boolean suppressed) {
    	if(profileAdapter != null) {
    		profileAdapter.setSuppressed(suppressed);
    	}
    	if(topicAdapter != null) {
    		topicAdapter.setSuppressed(suppressed);
    	}
    }

    public void forEachChild(ObjectCallback callback) {
    	// Visits only the views currently attached to the ListView, including any visible header
    	// views, not every data item. The count is read once before the loop.
    	for(int i=0,count=pullListView.getRefreshableView().getChildCount();i<count;i++) {
    		callback.call(pullListView.getRefreshableView().getChildAt(i));
    	}
    }

}
