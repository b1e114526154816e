/*
 * Wraps a pull-to-refresh list of Feed items in a frame layout. Each constructor inflates the
 * layout into this view, looks up the PullToRefreshListView, sets it to pull from both ends with
 * no divider or indicator, and attaches a SubjectListAdapter to its inner ListView. Callers then
 * push data through setDatas and receive refresh and item-click events through setters that
 * forward straight to the wrapped list.
 */
package com.tencent.tin.module.explore.ui.widget;

import QUALEBEX.Feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.tencent.component.widget.PullToRefreshBase$Mode;
import com.tencent.component.widget.PullToRefreshListView;
import com.tencent.component.widget.bk;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.ExploreLayouts;
import com.tencent.tin.module.explore.ui.adapter.SubjectListAdapter;

import java.util.ArrayList;

public class SubjectListView extends FrameLayout {

    private SubjectListAdapter adapter;
    private PullToRefreshListView listView;

    public SubjectListView(Context context) {
        super(context);
        init();
    }

    public SubjectListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubjectListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The order matters: initAdapter and the public setters dereference listView, which exists
     * only after initView has inflated the layout and looked it up.
     */
    private void init() {
        initView();
        initAdapter();
        initListeners();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(ExploreLayouts.tin_widget_subject_list_view, this);

        listView = (PullToRefreshListView) findViewById(ExploreIds.subjectPullToRefrashListView);
        listView.setPullDividerVisible(false);
        listView.setMode(PullToRefreshBase$Mode.BOTH);
        listView.setShowIndicator(false);
        listView.setClickable(true);
    }

    private void initAdapter() {
        adapter = new SubjectListAdapter(getContext());
        ((ListView) listView.getRefreshableView()).setAdapter(adapter);
    }

    private void initListeners() {
    }

    /**
     * The adapter is assigned in every constructor, so this call never meets a null adapter;
     * storing and redrawing the data is left to the adapter.
     */
    public void setDatas(ArrayList<Feed> datas) {
        adapter.setData(datas);
    }

    public void setOnRefreshListener(bk<ListView> listener) {
        listView.setOnRefreshListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((ListView) listView.getRefreshableView()).setOnItemClickListener(listener);
    }

    public void setRefreshComplete(boolean refresh) {
        listView.setRefreshComplete(refresh);
    }

}
