/*
 * A header frame whose only content is the category header layout, which it inflates into itself
 * when constructed.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.tencent.tin.module.explore.LayoutResourceIds;

public class ExploreCategoryHeaderView extends FrameLayout {
    public ExploreCategoryHeaderView(Context context) {
        this(context, null);
    }

    public ExploreCategoryHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every construction path inflates the layout exactly
     * once.
     */
    public ExploreCategoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutResourceIds.tin_widget_category_header, this, true);
    }
}
