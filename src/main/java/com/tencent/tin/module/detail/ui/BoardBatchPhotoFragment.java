/*
 * Shows a batch's photos in a grid filled from fragment arguments, and hands the page index of a
 * tapped photo back to the caller. onCreateView inflates the layout, then runs initParam, initUI,
 * bindEvent and initData in that order, logging a PerfTracer mark after each step. Later steps
 * read the rootView, gridView, adapter and blankView fields that earlier steps set. A tap goes
 * through PhotoItemClickListener, which calls checkRequestCode with the photo's page index and
 * then finishes the fragment. BackClickListener finishes it without setting a result.
 */
package com.tencent.tin.module.detail.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.StringResIds;
import com.tencent.tin.module.detail.ui.adapter.ImageGridAdapter;
import com.tencent.tin.module.detail.util.PerfTracer;
import com.tencent.tin.service.detail.ComponentImageData;
import com.tencent.tin.widget.TinPullToRefreshGridView;
import com.tencent.tin.widget.TinTextView;
import com.tencent.tin.widget.blankView.BlankView;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;

import java.util.ArrayList;

public class BoardBatchPhotoFragment extends TinRedirectFragment {
    /**
     * Starts as an empty list, but initParam replaces it with the PAGE_LIST argument, which may be
     * null, so initData checks for null as well as for empty.
     */
    private ArrayList<ComponentImageData> pageList = new ArrayList<>();
    private long time;
    private View rootView;
    private TinTextView titleView;
    private ImageButton backButton;
    private TinPullToRefreshGridView gridView;
    private ImageGridAdapter adapter;
    private BlankView blankView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setNavigateVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PerfTracer.printf("BoardBatchPhotoFragment", "start onCreateView");
        // attachToRoot is false because the fragment framework attaches the returned view. initUI
        // and bindEvent need rootView to be set before they look up child views.
        this.rootView = layoutInflater.inflate(LayoutResIds.tin_fragment_detail_boardbatch_photo, viewGroup, false);
        PerfTracer.printf("BoardBatchPhotoFragment", "end inflate");
        initParam();
        PerfTracer.printf("BoardBatchPhotoFragment", "end initParam");
        initUI();
        PerfTracer.printf("BoardBatchPhotoFragment", "end initUI");
        bindEvent();
        PerfTracer.printf("BoardBatchPhotoFragment", "end bindEvent");
        initData();
        PerfTracer.printf("BoardBatchPhotoFragment", "end initData");
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initParam() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing TIME defaults to 0. With no arguments bundle, both fields keep their
            // initial values.
            this.time = arguments.getLong("TIME", 0);
            this.pageList = arguments.getParcelableArrayList("PAGE_LIST");
        }
    }

    private void initUI() {
        initTitleBar();
        unregisterCallbacks();
    }

    private void initTitleBar() {
        this.titleView = (TinTextView) this.rootView.findViewById(DetailViewIds.bar_title);
        this.backButton = (ImageButton) this.rootView.findViewById(DetailViewIds.bar_back_button);
        // The back button is made visible here. bindEvent attaches its listener later, so it must
        // run after this lookup.
        this.backButton.setVisibility(View.VISIBLE);
    }

    private void unregisterCallbacks() {
        this.gridView = (TinPullToRefreshGridView) this.rootView.findViewById(DetailViewIds.photoGridView);
        // Pull-to-refresh is disabled, so the grid only scrolls and needs no refresh callback.
        this.gridView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The adapter is built on the inner AbsListView from getRefreshableView, the same view
        // that receives the adapter, the empty view and the item listener.
        this.adapter = new ImageGridAdapter((AbsListView) this.gridView.getRefreshableView());
        this.gridView.getRefreshableView().setAdapter(this.adapter);
        this.blankView = new BlankView(getActivity());
        // While the adapter is empty, the list shows blankView in place of the grid.
        this.gridView.getRefreshableView().setEmptyView(this.blankView);
    }

    private void bindEvent() {
        this.backButton.setOnClickListener(new BackClickListener(this));
        // PhotoItemClickListener reads the tapped item from the adapter, so it is bound after the
        // adapter was set in initUI.
        this.gridView.getRefreshableView().setOnItemClickListener(new PhotoItemClickListener(this));
    }

    private void initData() {
        // For a null or empty page list, the adapter is refreshed with no images and the blank
        // view shows the no-photo message with an empty second text.
        if (this.pageList == null || this.pageList.isEmpty()) {
            this.adapter.notifyDataSetChanged();
            this.blankView.show(1, AppContext.getResources2().getString(StringResIds.no_photo_msg), "", false);
            return;
        }
        this.adapter.setImages(this.pageList);
    }

    /**
     * Puts HAS_ANCHOR true and INDEX (the given page index) into the result, with code -1, the
     * value of Activity.RESULT_OK. The caller finishes the fragment afterwards.
     */
    void checkRequestCode(int i) {
        Intent intent = new Intent();
        intent.putExtra("HAS_ANCHOR", true);
        intent.putExtra("INDEX", i);
        setResultWithData(-1, intent);
    }
}
