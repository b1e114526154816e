/*
 * FlowLayout that shows a Component's tags as chips taken from TextViewPool. Setting the tag list,
 * text size or height rebuilds the chips, but a rebuild happens only while both size and height
 * are positive. The chip background is loaded from tagComp.tagBorderUrl through TemplateManager,
 * and chips removed from the layout go back to the pool through this view's own hierarchy
 * listener. recycle cancels the load and clears state so the view can be reused.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;
import QUALEBEX.Tag;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.Dimens;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.TemplateManager;
import com.tencent.tin.template.gear.TextViewPool;
import com.tencent.tin.widget.FlowLayout;
import com.tencent.tin.widget.FlowLayoutParams;
import com.tencent.tin.widget.TinTextView;

import java.util.ArrayList;
import java.util.Iterator;

public class TemplateTagLayout extends FlowLayout implements ViewGroup.OnHierarchyChangeListener, Dismissible, BooleanListener {
    private int tagBackgroundResId;
    private int tagTextColor;
    private float tagTextSize;
    private TextView button;
    private ImageRequest loadRequest;
    private int selectedIndex = -1;
    int tagPaddingRight = 0;
    int tagPaddingLeft = 0;
    int templateSetId;
    private OnClickListener tagClickListener;
    private ArrayList<Tag> tagList = null;
    private int tagHeight = 0;
    private boolean tagsLoaded = false;
    /**
     * Each chip gets its own copy of this drawable from its constant state.
     */
    Drawable tagBackground;
    private PageEditorLayout editor;

    public TemplateTagLayout(Context context) {
        super(context);
        // Registering itself as hierarchy listener is what sends removed chips back to the pool.
        // The same holds in each constructor.
        setOnHierarchyChangeListener(this);
        initDimens();
    }

    public TemplateTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnHierarchyChangeListener(this);
        initDimens();
    }

    public TemplateTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnHierarchyChangeListener(this);
        initDimens();
    }

    private void initDimens() {
        // Left and right padding both come from tag_padding, and the height from tag_height.
        tagPaddingLeft = getResources().getDimensionPixelSize(Dimens.tag_padding);
        tagPaddingRight = getResources().getDimensionPixelSize(Dimens.tag_padding);
        tagHeight = getResources().getDimensionPixelSize(Dimens.tag_height);
    }

    public void setTemplateSetID(int id) {
        this.templateSetId = id;
        loadBorder();
    }

    private void loadBorder() {
        Component component = (Component) getTag();
        // The background loads only when a Component is set as this view's tag and no background
        // is loaded yet, so later calls do nothing.
        if (component != null && this.tagBackground == null) {
            String url = component.tagComp.tagBorderUrl;
            // The request is kept so that recycle can cancel it.
            this.loadRequest = TemplateManager.getInstance().smartLoadImage(this.templateSetId, component.tagComp.tagBorderUrl, new TemplateTagImageCallback(this, url));
        }
    }

    private void setTagApparence(TextView tagView) {
        // The size is in raw pixels.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.tagTextSize);
        tagView.setTextColor(this.tagTextColor);
        tagView.setHintTextColor(this.tagTextColor);
        if (this.tagBackground != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // newDrawable gives each chip its own drawable so bounds and state are not shared.
                // setBackgroundDrawable is used below API 16 because setBackground only exists
                // from API 16.
                tagView.setBackgroundDrawable(this.tagBackground.getConstantState().newDrawable());
            } else {
                tagView.setBackground(this.tagBackground.getConstantState().newDrawable());
            }
        }
        tagView.setPadding(tagPaddingLeft, 0, tagPaddingRight, 0);
        tagView.setGravity(Gravity.CENTER);
    }

    public void addTag(Tag tag) {
        TextView tagView = (TextView) TextViewPool.getInstance().obtain();
        // When the pool yields null, the tag is skipped.
        if (tagView != null) {
            if (!(tag == null || tag.name == null)) {
                tagView.setSingleLine(true);
                // Names over 20 characters show only their first 9 plus "...", so a 25-character
                // name shows 12. Names of 10 to 20 characters show in full.
                if (tag.name.length() > 20) {
                    tagView.setText(tag.name.substring(0, 9) + "...");
                } else {
                    tagView.setText(tag.name);
                }
            }
            // The Tag rides on the chip so a click listener can read it, and it is cleared when
            // the chip is removed.
            tagView.setTag(tag);
            setTagApparence(tagView);
            // Chips have a fixed tagHeight and a wrapped width.
            tagView.setLayoutParams(new FlowLayoutParams(FlowLayoutParams.WRAP_CONTENT, this.tagHeight));
            if (this.tagClickListener != null) {
                tagView.setOnClickListener(this.tagClickListener);
            }
            addView(tagView);
        }
    }

    private void refreshTags() {
        // No rebuild happens without a positive text size and height. After recycle both are 0, so
        // nothing shows until both are set again.
        if (!(this.tagTextSize <= 0.0f) && this.tagHeight > 0) {
            int count = 0;
            ArrayList<String> existingTagNames = new ArrayList<>();
            // Removing the chips fires onChildViewRemoved for each one, which returns it to the
            // pool.
            removeAllViews();
            if (!(this.tagList == null || this.tagList.isEmpty())) {
                Iterator<Tag> it = this.tagList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        Tag tag = it.next();
                        // Duplicate names show once, the first one wins, and skipped duplicates do
                        // not count toward maxCount.
                        if (!existingTagNames.contains(tag.name)) {
                            // The limit is read from the Component tag. A maxCount of 0 shows no
                            // chips.
                            if (count >= ((Component) getTag()).tagComp.maxCount) {
                                break;
                            }
                            count++;
                            addTag(tag);
                            existingTagNames.add(tag.name);
                        }
                    } else {
                        break;
                    }
                }
            }
            // The same listener is also set on the whole layout.
            setOnClickListener(this.tagClickListener);
        }
    }

    public TextView getButton() {
        return this.button;
    }

    public void setTagList(ArrayList<Tag> tags) {
        this.tagList = tags;
        refreshTags();
    }

    public void setTagTextSize(float size) {
        // Rebuilding is skipped when the value does not change.
        if (this.tagTextSize != size) {
            this.tagTextSize = size;
            refreshTags();
        }
    }

    public void setTagHeight(int height) {
        if (this.tagHeight != height) {
            this.tagHeight = height;
            refreshTags();
        }
    }

    public void setTagTextColor(int color) {
        // The new color only reaches chips made at the next rebuild.
        this.tagTextColor = color;
    }

    public void setTagBackgroundResId(int resId) {
        this.tagBackgroundResId = resId;
    }

    @Override
    public void recycle() {
        if (this.loadRequest != null) {
            // Cancels the border download if it is still in flight.
            AppContext.getDownloader().cancel(this.loadRequest);
            this.loadRequest = null;
        }
        // Zeroing the size and height keeps refreshTags from building until the view is set up
        // again.
        this.tagTextSize = 0.0f;
        this.tagHeight = 0;
        this.tagList = null;
        this.tagClickListener = null;
        this.button = null;
        this.tagBackground = null;
        setOnClickListener(null);
        // The chips are removed without requesting a new layout pass.
        removeAllViewsInLayout();
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // The data is cleared so the pooled view does not keep the old Tag.
        child.setTag(null);
        if (child instanceof TinTextView) {
            ((TinTextView) child).setMaxWidth(Integer.MAX_VALUE);
            child.setBackgroundResource(0);
            TextViewPool.getInstance().release((TinTextView) child);
        } else if (child instanceof ImageView) {
            ((ImageView) child).setImageDrawable(null);
        }
        child.setOnClickListener(null);
    }

    public void setEditor(PageEditorLayout layout) {
        this.editor = layout;
    }

    public void setTagClickListener(OnClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    public void onChanged(boolean visible) {
        // A visibility change retries the border load. Once a background is loaded, this does
        // nothing.
        loadBorder();
    }
}
