/*
 * A frame layout for tag views that measures one sample left-to-right tag the first time an
 * instance is built and keeps its size in static fields shared by every instance. setGone uses
 * that cached width as the threshold below which an ellipsized tag is made invisible.
 */
package com.tencent.tin.widget.TaggingView;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagGroupView extends FrameLayout {

    private final String logTag = TagGroupView.class.getSimpleName();
    private FrameLayout container;
    /**
     * Zero means the sample has not been measured yet; the size is shared across all instances.
     */
    private static int tagShadowWidth = 0;
    private static int tagShadowHeight = 0;
    private boolean ellipsisEnabled = true;
    private Rect clipBounds = new Rect();
    private Rect tmpBounds = new Rect();
    private Rect hitBounds = new Rect();
    private Rect textBounds = new Rect();
    private boolean hideEllipsized = true;


    public TagGroupView(Context context) {
        super(context);
        initView(context);
    }

    public TagGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TagGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        container = this;
        measureEllipsisTag();
    }

    private void measureEllipsisTag() {

        if (tagShadowWidth == 0) {
            TagView tagView = new TagView(getContext());
            tagView.setTagType(true);
            tagView.setSingleLine(true);
            tagView.setText("影子...");
            tagView.setTextSize(12);
            // A zero spec is UNSPECIFIED, so the sample is measured at its natural single-line
            // size.
            tagView.measure(0, 0);
            tagShadowWidth = tagView.getMeasuredWidth();
            tagShadowHeight = tagView.getMeasuredHeight();
        }
    }

    /**
     * Acts only once the tag has a text layout and its last line is ellipsized; INVISIBLE keeps
     * the tag's space, unlike GONE.
     */
    private void setGone(TagView tagView){
        if (hideEllipsized){
            Layout layout = tagView.getLayout();
            if (layout != null){
                int line = layout.getLineCount();
                if (line > 0 && layout.getEllipsisCount(line - 1) > 0){
                    if (tagView.getMeasuredWidth() < tagShadowWidth)
                    tagView.setVisibility(INVISIBLE);
                }
            }
        }
    }

}
