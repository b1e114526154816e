package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.base.text;

import android.view.View;

/**
 * Receives cell clicks and raw touches. FeedTextView holds one set through setListener.
 */
public interface TextClickListener {

    /**
     * 点击某个cell时
     *
     * @param cell
     */
    void onCellClick(TextCell cell, View view);

    /**
     * 当按到text
     *
     * @param view
     * @param callback
     */
    boolean onViewTouch(View view, TextCallback callback);
}
