package com.tencent.tin.module.page_editor.widget;

import QUALEBEX.Tag;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.tin.module.page_editor.PageEditorDimenIds;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.PageEditorLayouts;
import com.tencent.tin.widget.FlowLayoutParams;

/**
 * Builds removable chips for selected tags inside one FlexFlowLayout. Each chip keeps its Tag as
 * the view tag. Lookup matches chips by tag name, and a click on a chip removes it through the
 * layout so the layout's remove listener runs.
 */
public class SelectedTagAdapter extends FlexItemAdapter<Tag> implements View.OnClickListener {
    private FlexFlowLayout flowLayout;

    public SelectedTagAdapter(FlexFlowLayout itemFlowLayout) {
        flowLayout = itemFlowLayout;
    }

    @Override
    View createView(Tag tagData) {
        View view = LayoutInflater.from(flowLayout.getContext()).inflate(PageEditorLayouts.layout_selected_tag, null,
                false);
        ((TextView) view.findViewById(PageEditorIds.tagName)).setSingleLine(true);
        ((TextView) view.findViewById(PageEditorIds.tagName)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) view.findViewById(PageEditorIds.tagName)).setText(tagData.name);
        FlowLayoutParams params = new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, flowLayout.getContext()
                .getResources().getDimensionPixelSize(PageEditorDimenIds.selected_tag_height));
        view.setLayoutParams(params);
        view.setOnClickListener(this);
        view.setTag(tagData);
        return view;
    }

    @Override
    View findExistingView(FlexFlowLayout flowLayout, Tag data) {
        int childCount = flowLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            Object tagData = flowLayout.getChildAt(i).getTag();
            if (tagData instanceof Tag) {
                if (TextUtils.equals(data.name, ((Tag) tagData).name)) {
                    return flowLayout.getChildAt(i);
                }
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        flowLayout.removeItemView(v);
    }
}
