/*
 * Wraps the PageEditorLayout of an inflated layout that also holds a divider, exposes it through
 * getEditPage, and passes recycle on to it.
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

public class HorribleEditPage extends RelativeLayout implements Dismissible {

    private PageEditorLayout editorLayout;

    private View divider;

    public HorribleEditPage(Context context) {
        super(context);
        initViews();
    }

    public HorribleEditPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorribleEditPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_horrible_editpage, this, true);
        divider = findViewById(ViewIds.divider);
        // The view with id victim must be a PageEditorLayout or the cast fails; if the id is
        // absent the field is null, which recycle tolerates.
        editorLayout = (PageEditorLayout) findViewById(ViewIds.victim);
    }

    /**
     * Returns null when the inflated layout lacks the victim id.
     */
    public PageEditorLayout getEditPage() {
        return editorLayout;
    }

    @Override
    public void recycle() {
        if (editorLayout != null) {
            editorLayout.recycle();
        }
    }

}
