/*
 * Inflates a fixed popup layout into itself and lets callers show or hide each of its four action
 * entries independently.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.R;
import com.tencent.tin.common.ViewIds;

public class MetroPopup extends LinearLayout {

    private View changeView;
    private View clipView;
    private View addTextView;
    private View playVideoView;

    public MetroPopup(Context context) {
        super(context);
        initView();
    }

    public MetroPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MetroPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflated with attachToRoot true, so the views become children of this LinearLayout and
     * findViewById resolves them at once. Every constructor runs this, so the four fields are set
     * before any setter is called.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_metro_popup, this, true);
        changeView = findViewById(ViewIds.change);
        clipView = findViewById(R.id.clip);
        addTextView = findViewById(ViewIds.addText);
        playVideoView = findViewById(ViewIds.playVideo);
    }

    public void setChangeVisible(boolean visible) {
        // Hidden entries use GONE, so they take no space and the remaining entries close up.
        changeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setClipVisible(boolean visible) {
        clipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAddTextVisible(boolean visible) {
        addTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setPlayVideoVisible(boolean visible) {
        playVideoView.setVisibility(visible ? VISIBLE : GONE);
    }
}
