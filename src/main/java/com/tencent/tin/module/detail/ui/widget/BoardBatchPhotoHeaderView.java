/*
 * Inflates a layout into this frame and keeps its BoardBatchDate child, to which setDateInfo
 * passes a date as a long.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;

public class BoardBatchPhotoHeaderView extends FrameLayout {
    private BoardBatchDate dateView;

    public BoardBatchPhotoHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BoardBatchPhotoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardBatchPhotoHeaderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        initViews();
    }

    private void initViews() {
        // The layout is attached to this view, so the date view is looked up from the inflated
        // root.
        this.dateView = (BoardBatchDate) LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_widget_detail_boardbatchphoto_headerview, this).findViewById(DetailViewIds.boardBatchDate);
    }

    public void setDateInfo(long date) {
        this.dateView.setData(date);
    }
}
