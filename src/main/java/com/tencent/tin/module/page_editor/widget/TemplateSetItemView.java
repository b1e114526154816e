/*
 * Grid or list cell for one template set. bind loads the cover from an URL adapted by
 * TemplateManager for the set's id, shows the selection overlay and the "new" badge, and sets the
 * name. recycle, called when the cell is dismissed, releases the cover image view's load.
 */
package com.tencent.tin.module.page_editor.widget;

import QUALEBEX.TemplateSet;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.widget.imageView.TinAsyncImageView;

public class TemplateSetItemView extends RelativeLayout implements Dismissible {
    private TinAsyncImageView coverView;
    private View newMarkView;
    private View selectImageView;
    private TextView nameView;

    public TemplateSetItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View.inflate(getContext(), PageEditorLayouts.layout_template_set_item, this);
        coverView = (TinAsyncImageView) findViewById(PageEditorIds.templateCover);
        selectImageView = findViewById(PageEditorIds.selectImage);
        newMarkView = findViewById(PageEditorIds.newMark);
        nameView = (TextView) findViewById(PageEditorIds.templateName);
    }

    /**
     * INVISIBLE rather than GONE keeps the overlay and the badge in the layout, so the cell keeps
     * the same shape whether they are shown or not.
     */
    public void bind(TemplateSet data, boolean isSelected) {
        String imageUrl = data.coverUrl;
        coverView.loadImage(TemplateManager.adaptUrl(imageUrl, data.templateSetId), false);
        selectImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        newMarkView.setVisibility(TemplateManager.getInstance().isNewTemplate(data) ? View.VISIBLE : View.INVISIBLE);
        nameView.setText(data.name);
    }

    @Override
    public void recycle() {
        Logger.debug("TemplateItemView", "onRecycled");
        if (coverView != null) {
            coverView.recycle();
        }
    }
}
