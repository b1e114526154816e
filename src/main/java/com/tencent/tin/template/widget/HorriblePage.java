/*
 * Wraps the PageLayout of an inflated layout that also holds a divider, exposes it through
 * getPage, and passes recycle on to it.
 */
package com.tencent.tin.template.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.lifecycle.Dismissible;

public class HorriblePage extends RelativeLayout implements Dismissible {

    private PageLayout pageLayout;

    private View divider;

    public HorriblePage(Context context) {
        super(context);
        initViews();
    }

    public HorriblePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorriblePage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_horrible_page, this, true);
        divider = findViewById(ViewIds.divider);
        // The view with id victim must be a PageLayout or the cast fails; if the id is absent the
        // field is null, which recycle tolerates.
        pageLayout = (PageLayout) findViewById(ViewIds.victim);
    }

    /**
     * Returns null when the inflated layout lacks the victim id.
     */
    public PageLayout getPage() {
        return pageLayout;
    }

    @Override
    public void recycle() {
        if (pageLayout != null) {
            pageLayout.recycle();
        }
    }

}
