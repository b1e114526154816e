/*
 * Horizontal scrolling strip of tag labels. setTagDatas copies the tags and reconciles them with
 * the existing ProfileTagView children by relabelling, adding or removing views. selectTag moves
 * the selected state, and scrollToTag centres a tag using the children's measured widths.
 */
package com.tencent.tin.module.module_profile.profile.view;

import QUALEBEX.Tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;

import java.util.ArrayList;

public class HorizontalTagsView extends HorizontalScrollView {

    private LinearLayout tagContainer;

    private ArrayList<Tag> tags;

    private BoardClickListener tagClickListener;
    /**
     * -1 means no tag is selected yet.
     */
    private int selectedIndex = -1;
    /**
     * Read once at construction; all dp sizes below are multiplied by it.
     */
    private float density = this.getResources().getDisplayMetrics().density;

    public HorizontalTagsView(Context context) {
        super(context);
        initViews();
    }

    public HorizontalTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HorizontalTagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        tagContainer = new LinearLayout(this.getContext());
        addView(tagContainer);
    }

    /**
     * Copies into the view's own list so later changes to the caller's list do not affect it; a
     * null argument throws from addAll.
     */
    public void setTagDatas(ArrayList<Tag> tags) {
        if (this.tags == null) {
            this.tags = new ArrayList<Tag>();
        } else {
            this.tags.clear();
        }
        this.tags.addAll(tags);
        refreshTags();
    }

    private void refreshTags() {
        if (tags != null) {
            // Existing children are reused by index and only the difference is added or removed,
            // e.g. 5 children and 3 tags relabel 0-2 and remove the 2 views from index 3.
            if (tags.size() < tagContainer.getChildCount()) {
                if (tags.size() > 0) {
                    int i ;
                    for (i = 0; i < tags.size(); i++) {
                        ((ProfileTagView)tagContainer.getChildAt(i)).setTagInfo(tags.get(i).name);
                    }
                    tagContainer.removeViews(i, tagContainer.getChildCount() - i);
                } else {
                    tagContainer.removeAllViews();
                }
            } else if(tags.size() > tagContainer.getChildCount()) {
                int i;
                for (i = 0; i < tagContainer.getChildCount(); i++) {
                    ((ProfileTagView) tagContainer.getChildAt(i)).setTagInfo(tags.get(i).name);
                }
                // Only newly created views get a style and the click listener. Views made earlier
                // keep their padding and listener, so the listener must be set before the tags are
                // first loaded.
                for (; i < tags.size(); i++) {
                    ProfileTagView tagView = ProfileTagViewFactory.createProfileTagView(this.getContext());
                    // Passes the index as the tag type, so only the first tag gets the "all" icon,
                    // and the last one gets the wider trailing padding.
                    tagView.setStyle(i, 1793, i == tags.size() - 1);
                    tagView.setTagInfo(tags.get(i).name);
                    if (tagClickListener != null) {
                        tagView.setOnTagClickListener(tagClickListener);
                    }
                    tagContainer.addView(tagView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
            } else {
                for (int i = 0; i < tagContainer.getChildCount(); i++) {
                    ((ProfileTagView) tagContainer.getChildAt(i)).setTagInfo(tags.get(i).name);
                }
            }
        }
    }

    public void setOnTagClickListener(BoardClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void selectTag(int index) {
        if (selectedIndex != index) {
            // Deselects the old tag only if that child still exists after a refresh.
            if (selectedIndex != -1 && tagContainer.getChildAt(selectedIndex) != null) {
                tagContainer.getChildAt(selectedIndex).setSelected(false);
            }
            if (tagContainer.getChildCount() > index) {
                tagContainer.getChildAt(index).setSelected(true);
            }
            // The index is stored even when it is past the last child, so a later call with the
            // same index does nothing.
            selectedIndex = index;
        }
    }

    public void scrollToTag(int index) {
        if (tagContainer.getChildCount() > index) {
            int scrollWidth = 0;
            // Left edge of the tag is the sum of the measured widths before it, so this needs a
            // finished measure pass or it reads zeros.
            for (int i = 0; i < index; i++) {
                View child = tagContainer.getChildAt(i);
                if (child != null) {
                    scrollWidth += child.getMeasuredWidth();
                }
            }
            if (index != 0) {
                // Extra 15dp for any tag after the first, matching the left padding from setStyle.
                scrollWidth = scrollWidth + (int)(15 * density);
            }
            // offset that puts the selected tag in the middle of the screen
            int targetScroll = (int) (scrollWidth
                    - (this.getResources().getDisplayMetrics().widthPixels / 2f - 7 * density)
                    + 2*density
                    + (tagContainer.getChildAt(index).getMeasuredWidth() - 30*density)/2f
                    );
            Logger.log("horizontalView", "scroll:" + targetScroll);
            // Posted so the scroll runs on the UI thread after pending layout work.
            post(new HorizontalTagsScrollTask(this,targetScroll));
        }
    }
}
