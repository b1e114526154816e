/*
 * Shows a batch's date and text description. Each constructor runs the same init, which inflates
 * one layout into this FrameLayout and caches its date and description children. After that,
 * setDateInfo and setDescInfo forward a timestamp or text straight to those children, so the
 * setters work right after construction.
 */
package com.tencent.tin.module.detail.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.widget.TinTextView;

/**
 * 画报批次信息，目前包括日期和说明
 */
public class BoardDetailBatchInfoView extends FrameLayout {

    private BoardBatchDate dateView;
    private TinTextView descView;

    public BoardDetailBatchInfoView(Context context) {
        super(context);
        init();
    }

    public BoardDetailBatchInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BoardDetailBatchInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflateViews();
    }

    private void inflateViews() {
        // Because this view is passed as the root, the inflated layout is attached to it and the
        // returned root is this FrameLayout, so the lookups below search its children.
        View rootView = LayoutInflater.from(getContext()).inflate(LayoutResIds.tin_viewstub_detail_board_batchinfo, this);
        dateView = (BoardBatchDate) rootView.findViewById(DetailViewIds.boardBatchDate);
        descView = (TinTextView) rootView.findViewById(DetailViewIds.boardDesc);
        // The description is made visible here whatever visibility the layout gives it.
        descView.setVisibility(VISIBLE);
    }

    /**
     * 设置文字描述
     *
     * @param desc 书面文字描述
     */
    public void setDescInfo(String desc) {
        descView.setText(desc);
    }

    /**
     * 设置日期
     *
     * @param date 时间戳
     */
    public void setDateInfo(long date) {
        dateView.setData(date);
    }
}
