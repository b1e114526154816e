/*
 * Tag entry whose view is an EditTagView. The new view is sized from page-editor dimensions and
 * points back to this item through the view tag, and it shows this item's name and selectable
 * flag.
 */
package com.tencent.tin.module.page_editor.widget;

import QUALEBEX.Tag;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.module.page_editor.PageEditorDimenIds;
import com.tencent.tin.widget.TaggingView.TagItem;

import java.util.List;

public class EditTagItem extends TagItem {

    public EditTagItem(Tag tagData, boolean added, boolean selectable, List<TagItem> itemCache) {
        super(tagData, added, selectable, itemCache);
    }

    @Override
    public View createView(Context context) {
        EditTagView newView = new EditTagView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(PageEditorDimenIds.edit_tag_height));
        newView.setLayoutParams(params);

        int padding = context.getResources().getDimensionPixelSize(PageEditorDimenIds.edit_tag_padding);
        newView.setPadding(padding, 0, padding, 0);

        newView.setTag(this);
        newView.setViewData(this);
        return newView;
    }
}
