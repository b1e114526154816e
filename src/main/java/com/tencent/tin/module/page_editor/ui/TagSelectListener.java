/*
 * Reacts to a candidate tag being toggled: a selection is added to the fragment's chosen tags and
 * reported, and a deselection removes that tag's chip from the flow layout.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.page_editor.widget.EditTagItem;
import com.tencent.tin.widget.TaggingView.OnTagSelectedListener;
import com.tencent.tin.widget.TaggingView.TagItem;

class TagSelectListener implements OnTagSelectedListener {
    final TagSelectFragment fragment;

    TagSelectListener(TagSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagSelectionChanged(View v, TagItem item, boolean selected) {
        v.setSelected(selected);
        ((EditTagItem) item).selectable = selected;
        ((EditTagItem) item).expanded = false;
        if (selected) {
            // At the limit the item and view are put back to unselected; loadFragmentClass then
            // fails and shows the limit toast, so no report is sent.
            if (this.fragment.selectedTags.size() >= this.fragment.maxTagCount) {
                ((EditTagItem) item).selectable = false;
                ((EditTagItem) item).expanded = false;
                v.setSelected(false);
            }
            if (this.fragment.loadFragmentClass(item.tagData.name)) {
                AppContext.getStatistic().report(this.fragment.selectTagStat);
                return;
            }
            return;
        }
        this.fragment.tagFlowLayout.removeItem(item.tagData);
    }
}
