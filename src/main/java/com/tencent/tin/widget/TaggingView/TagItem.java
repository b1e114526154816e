/*
 * Model for one tag. It holds the tag's data and whether it can be selected. When expanded is
 * true, TagClickListener inserts the tags in group around this one.
 */
package com.tencent.tin.widget.TaggingView;

import QUALEBEX.Tag;

import android.content.Context;
import android.view.View;

import java.util.List;

public class TagItem {
    public boolean expanded;
    public List<TagItem> group;
    /**
     * TagClickListener uses this as the tag's child index in the layout.
     */
    protected int index;

    public boolean selectable;
    public Tag tagData;

    public TagItem(Tag tagData, boolean selectable, boolean expanded, List<TagItem> group){
        this.tagData = tagData;
        this.selectable = selectable;
        this.expanded = expanded;
        this.group = group;
    }

    /**
     * TagClickListener.addTagView adds the returned view to the layout, measures it and animates
     * its width.
     */
    public View createView(Context context){
        return null;
    }
}
