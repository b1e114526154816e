/*
 * Bordered chip that shows one tag name, with an icon that appears when the chip is selected.
 * Selecting it swaps the name between centred and default placement, and the first measure pass
 * freezes the chip's size into its layout params.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.module.page_editor.DrawableResources;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;

public class EditTagView extends RelativeLayout {
    public EditTagView(Context context) {
        super(context);
        initView();
    }
    public EditTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public EditTagView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    private TextView tagNameView;
    private View selectedIconView;
    private boolean measured = false;
    private void initView() {
        View.inflate(getContext(), PageEditorLayouts.layout_edit_tag, this);
        setBackgroundResource(DrawableResources.selector_bg_edit_tag);
        tagNameView = (TextView) findViewById(PageEditorIds.tagName);
        selectedIconView = findViewById(PageEditorIds.selectedIcon);
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tagNameView.getLayoutParams();
        if (selected) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 0);
            selectedIconView.setVisibility(View.VISIBLE);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
            selectedIconView.setVisibility(View.GONE);
        }
        tagNameView.setLayoutParams(params);
        requestLayout();
    }
    /**
     * The item's selectable flag, not a separate selected state, decides whether the chip starts
     * selected.
     */
    public void setViewData(EditTagItem item) {
        tagNameView.setText(item.tagData.name);
        setSelected(item.selectable);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!measured) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (!this.isSelected()) {
                params.width = (getMeasuredWidth() + 50);
            } else {
                params.width = getMeasuredWidth();
            }
            params.height = getMeasuredHeight();
            measured = true;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
