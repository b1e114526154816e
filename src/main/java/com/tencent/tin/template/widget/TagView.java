/*
 * Wraps a label icon and a TemplateTagLayout inflated from layout_tag, forwarding the tag list,
 * sizes, template set id, tag object and editing changes to the inner layout. The icon is shown
 * only when the list is non-empty. It loads through TemplateManager from the label icon URL of the
 * Component set as this view's tag, so setTag must come before setTemplateSetID or onChanged.
 * recycle cancels any pending icon download and clears the icon and inner layout.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.TemplateManager;

import java.util.ArrayList;

public class TagView extends RelativeLayout implements Dismissible, BooleanListener {
    ImageView labelIcon;
    private TemplateTagLayout tagLayout;
    private ImageRequest iconRequest;
    private int templateSetId = 0;
    Drawable iconDrawable;

    public TagView(Context context) {
        super(context);
        initViews();
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TagView(Context context, AttributeSet attrs,
                   int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_tag, this, true);
        labelIcon = (ImageView) findViewById(ViewIds.label_icon);
        tagLayout = (TemplateTagLayout) findViewById(ViewIds.tagView);
    }

    public TemplateTagLayout getTagLayout() {
        return tagLayout;
    }

    @Override
    public void setTag(Object object) {
        // The inner layout gets the same tag object first, so both views report the same
        // Component.
        tagLayout.setTag(object);
        super.setTag(object);
    }

    public void setTemplateSetID(int templateSetId) {
        this.templateSetId = templateSetId;
        tagLayout.setTemplateSetID(templateSetId);
        loadLabelIcon();
    }

    private void loadLabelIcon() {
        Component comp = (Component) getTag();
        if (comp != null) {
            iconRequest = TemplateManager.getInstance().smartLoadImage(templateSetId,
                    comp.tagComp.labelIconUrl, new TagViewImageCallback(this));
        }
    }

    public void setTagList(ArrayList<Tag> tags) {
        labelIcon.setVisibility(tags != null && !tags.isEmpty() ? VISIBLE : GONE);
        tagLayout.setTagList(tags);
    }

    /**
     * The icon's width is set to the text size value in pixels, so it scales with the tag text.
     */
    public void setTagTextSize(int textSize) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) labelIcon.getLayoutParams();
        lp.width = textSize;
        tagLayout.setTagTextSize(textSize);
    }

    public void setTagHeight(int tagHeight) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) labelIcon.getLayoutParams();
        lp.height = tagHeight;
        tagLayout.setTagHeight(tagHeight);
    }

    @Override
    public void recycle() {
        // A pending download is cancelled before the request is dropped, so no callback arrives
        // for a recycled view.
        if (iconRequest != null) {
            AppContext.getDownloader().cancel(iconRequest);
            iconRequest = null;
        }
        labelIcon.setImageDrawable(null);
        tagLayout.recycle();
        iconDrawable = null;
    }

    @Override
    public void onChanged(boolean editing) {
        loadLabelIcon();
        tagLayout.onChanged(editing);
    }
}
