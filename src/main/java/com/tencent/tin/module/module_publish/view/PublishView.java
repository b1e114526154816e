/*
 * Screen that lists queued publish tasks. It inflates the layout, attaches a PublishTaskAdapter to
 * the list, and sets up a title bar whose back button finishes the hosting activity. Callers drive
 * it through PublishTaskView, pushing task lists with showTasks and registering the row click
 * listener.
 */
package com.tencent.tin.module.module_publish.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutIds;
import com.tencent.tin.module.module_publish.adapter.PublishTaskAdapter;
import com.tencent.tin.module.module_publish.ui.PublishTaskView;
import com.tencent.tin.protocol.global.TinQueueTask;

import java.util.ArrayList;

public class PublishView extends RelativeLayout implements PublishTaskView {
    private View rootView;
    private PublishTaskAdapter listAdapter;
    private ListView publishListView;

    public PublishView(Context context) {
        super(context);
        this.initView();
    }

    @Override
    public void setOnTaskClickListener(AdapterView.OnItemClickListener listener) {
        // Row taps are reported through the ListView's own item click callback, with the adapter
        // position.
        if (this.publishListView != null) {
            this.publishListView.setOnItemClickListener(listener);
        }
    }

    private void initTitleBar() {
        ((TextView) this.rootView.findViewById(IdRes.bar_title)).setText("任务");
        this.rootView.findViewById(IdRes.bar_back_button).setVisibility(View.VISIBLE);
        this.rootView.findViewById(IdRes.bar_back_button).setOnClickListener(new PublishViewBackListener(this));
        this.rootView.findViewById(IdRes.bar_bottom_line).setVisibility(View.VISIBLE);
    }

    private void initView() {
        this.rootView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.activity_publish, this);
        this.publishListView = (ListView) this.rootView.findViewById(IdRes.publishListView);
        this.listAdapter = new PublishTaskAdapter();
        this.publishListView.setAdapter(this.listAdapter);
        // The title bar is set up after the list is wired; both look up their views in the same
        // inflated root.
        this.initTitleBar();
    }

    @Override
    public void showTasks(ArrayList<TinQueueTask> list) {
        // The adapter receives the full task list on every call.
        this.listAdapter.setTasks(list);
    }
}
