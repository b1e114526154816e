/*
 * Screen for choosing a template set: a pull-to-refresh grid of template items backed by
 * TemplateSetAdapter, a BlankView for loading and empty states, and a title bar with back and use
 * buttons. The caller feeds pages through showFirstPage and showNextPage, registers click, refresh
 * and load-more listeners, and reports states through showLoadResult. The selection is kept both
 * in the visible grid children and in the adapter, so rows bound later also show it. Views
 * scrolled off are recycled through TemplateRecycleListener.
 */
package com.tencent.tin.module.module_publish.view;

import QUALEBEX.TemplateSet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.widget.OnRefreshListener;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.module.module_publish.ColorRes;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutIds;
import com.tencent.tin.module.module_publish.ModulePublishDrawables;
import com.tencent.tin.module.module_publish.StringIds;
import com.tencent.tin.module.module_publish.adapter.TemplateSetAdapter;
import com.tencent.tin.module.module_publish.ui.SelectTemplateView2;
import com.tencent.tin.module.module_publish.ui.TemplateItemClickListener;
import com.tencent.tin.widget.LoadMoreCallback;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

import java.util.ArrayList;

public class SelectTemplateView extends RelativeLayout implements SelectTemplateView2 {
    private View rootView;
    private TemplateSetAdapter templateAdapter;
    TinPullToRefreshGridView templateGridView;
    private TextView useButton;
    private TextView titleText;
    private BlankView blankView;

    public SelectTemplateView(Context context) {
        super(context);
        this.initView();
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.activity_select_template, this);
        this.rootView.setBackgroundColor(getResources().getColor(ColorRes.color_b3));
        this.initGridView();
        this.initBlankView();
        this.initTitleBar();
    }

    private void initGridView() {
        this.templateGridView = (TinPullToRefreshGridView) this.rootView.findViewById(IdRes.templateGridView);
        this.templateAdapter = new TemplateSetAdapter();
        this.templateGridView.getRefreshableView().setAdapter(this.templateAdapter);
        this.templateGridView.setShowIndicator(false);
        // Items moved to the scrap heap get recycle(), which clears their cover and cancels the
        // pending image request.
        this.templateGridView.getRefreshableView().setRecyclerListener(new TemplateRecycleListener(this));
        this.templateGridView.setShowViewWhileRefreshing(true);
        this.templateGridView.setDisableScrollingWhileRefreshing(false);
        // Only pull-down refresh is enabled; further pages arrive through the load-more callback
        // instead.
        this.templateGridView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
    }

    private void initBlankView() {
        this.blankView = (BlankView) this.rootView.findViewById(IdRes.blankView);
        // The blank view starts in state 5 with the loading string, the same state showLoadResult
        // uses for a text-only message.
        this.blankView.showMessage(5, this.getResources().getString(StringIds.loading));
    }

    private void initTitleBar() {
        this.titleText = (TextView) this.rootView.findViewById(IdRes.bar_title);
        this.rootView.findViewById(IdRes.bar_back_button).setVisibility(View.VISIBLE);
        this.rootView.findViewById(IdRes.bar_back_button).setOnClickListener(new TemplateBackListener(this));
        // Inflating with a parent returns that parent, so rootView is this view and both lookups
        // search the same tree.
        this.useButton = (TextView) this.findViewById(IdRes.bar_right_create_board);
        this.useButton.setVisibility(View.VISIBLE);
        this.rootView.findViewById(IdRes.bar_bottom_line).setVisibility(View.VISIBLE);
        this.titleText.setText("画报模板");
        this.useButton.setText("使用");
    }

    @Override
    public void showFirstPage(ArrayList<TemplateSet> templateSetList, boolean isHasLoadMore) {
        if (this.templateAdapter != null) {
            this.templateAdapter.setTemplates(templateSetList);
        }
        this.templateGridView.setRefreshResult(true, isHasLoadMore, "");
    }

    @Override
    public void showNextPage(ArrayList<TemplateSet> templateSetList, boolean isHasLoadMore) {
        if (this.templateAdapter != null) {
            this.templateAdapter.appendTemplates(templateSetList);
        }
        this.templateGridView.setLoadMoreComplete(isHasLoadMore);
    }

    @Override
    public void setOnTemplateClickListener(TemplateItemClickListener listener) {
        if (this.templateAdapter != null) {
            this.templateAdapter.setTemplateClickListener(listener);
        }
    }

    @Override
    public void setPreviewTemplateClickListener(TemplateItemClickListener listener) {
        if (this.templateAdapter != null) {
            this.templateAdapter.setPreviewClickListener(listener);
        }
    }

    @Override
    public void setOnFinishClickListener(OnClickListener listener) {
        if (this.useButton != null) {
            this.useButton.setOnClickListener(listener);
        }
    }

    /**
     * One listener serves both the pull gesture and the blank view's button, so a retry from an
     * error state runs the same refresh path.
     */
    @Override
    public void setOnRefreshListener(OnRefreshListener<HeaderGridView> listener) {
        this.templateGridView.setOnRefreshListener(listener);
        if (this.blankView != null) {
            this.blankView.setTextBtnClickListener(new TemplateRefreshListener(this, listener));
        }
    }

    @Override
    public void setRefreshComplete(boolean complete) {
        this.templateGridView.setRefreshComplete(complete);
    }

    @Override
    public void setLoadMoreFailed(String msg) {
        this.templateGridView.setLoadMoreFailed(msg);
    }

    @Override
    public void setOnLoadMoreListener(LoadMoreCallback listener) {
        this.templateGridView.setOnLoadMoreListener(listener);
    }

    @Override
    public void setLoadMoreComplete(boolean isHasNext) {
        this.templateGridView.setLoadMoreComplete(isHasNext);
    }

    @Override
    public void setTemplateCount(int selectedId) {
        for (int pos = 0; pos < this.templateGridView.getRefreshableView().getChildCount(); ++pos) {
            View child = this.templateGridView.getRefreshableView().getChildAt(pos);
            if (child instanceof TemplateItemView) {
                ((TemplateItemView) child).setSelected(selectedId);
            }
        }
        if (this.templateAdapter != null) {
            this.templateAdapter.setTfId(selectedId);
        }
    }

    @Override
    public void showLoadResult(boolean isShow, int status, String msg, String extraMsg, boolean isNeedBtn) {
        if (isShow) {
            // Statuses 2 and 3 pass the caller's text and button flag through. Status 5 drops the
            // extra text and the button, and status 1 also shows a guide image. Any other status
            // leaves the blank view as it was.
            switch (status) {
                case 2: {
                    this.blankView.showState(status, msg, extraMsg, isNeedBtn);
                    return;
                }
                case 3: {
                    this.blankView.showState(status, msg, extraMsg, isNeedBtn);
                    return;
                }
                case 5: {
                    this.blankView.showState(5, msg, "", false);
                    return;
                }
                case 1: {
                    this.blankView.showStateWithImage(status, msg, extraMsg, isNeedBtn, ModulePublishDrawables.pic_guide_find);
                    return;
                }
            }
            return;
        }
        // When isShow is false, the blank view is hidden whatever the status.
        this.blankView.setVisibility(View.GONE);
    }
}
