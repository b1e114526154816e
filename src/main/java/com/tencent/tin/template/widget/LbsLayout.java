/*
 * Shows a location text beside an icon, as an editable EditText in edit mode or as a plain
 * TextView otherwise. bindContent sets the mode, text, color, alignment and icon size.
 * setLayoutSize then applies the text size and maximum width and loads the icon from the Component
 * stored as the tag, so setTag and bindContent should come first. setTag copies the tag onto the
 * EditText, onChanged reruns setLayoutSize with the stored values, and recycle cancels the pending
 * icon download.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DrawableIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.BooleanListener;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.template.gear.TemplateManager;

import java.lang.reflect.Field;

public class LbsLayout extends RelativeLayout implements Dismissible, BooleanListener {

    public EditText editText;
    public TextView textView;
    ImageView iconView;
    private FrameLayout textContainer;

    private static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private int iconSize;
    private ImageRequest iconRequest;
    private int layoutWidth;

    float textSize;
    /**
     * Stays in edit mode until bindContent says otherwise; it decides which text view
     * setLayoutSize sizes.
     */
    private boolean isEditMode = true;

    public LbsLayout(Context context) {
        super(context);
        initViews();
    }

    public LbsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LbsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.lbs_layout, this, true);
        editText = (EditText) findViewById(ViewIds.edit);
        editText.setCustomSelectionActionModeCallback(new SelectionCallback(this));
        textView = (TextView) findViewById(ViewIds.show);
        textContainer = (FrameLayout) findViewById(ViewIds.textContainer);
        iconView = (ImageView) findViewById(ViewIds.lbs_icon);
    }

    /**
     * A null location is shown as an empty string. Only the active view gets the text and color;
     * the hidden one keeps its earlier content.
     */
    public void bindContent(String location, int textColor, int textAlignment, int iconSize, boolean isEditMode) {
        this.isEditMode = isEditMode;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
        if (this.isEditMode) {
            textView.setVisibility(GONE);
            editText.setVisibility(VISIBLE);
            editText.setPadding(0, 0, 0, 0);
            editText.setText(location == null ? "" : location);
            editText.setTextColor(textColor);
            editText.setHintTextColor(0xffb2b2b2);
        } else {
            editText.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setPadding(0, 0, 0, 0);
            textView.setText(location == null ? "" : location);
            textView.setTextColor(textColor);
        }
        this.iconSize = iconSize;
        // 0: 左对齐, 2: 右对齐
        switch (textAlignment) {
            case 0:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.RIGHT_OF, ViewIds.lbs_icon);
                ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, 0);
                break;
            case 2:
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.RIGHT_OF, 0);
                ((RelativeLayout.LayoutParams) iconView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
                        ViewIds.textContainer);
                break;
            default:
                break;
        }

        // Chooses the cursor drawable by writing TextView's private mCursorDrawableRes through
        // reflection. Only opaque white text (0xFFFFFFFF) gets the white cursor; any other color
        // gets the black one. If the field cannot be found or set, the stack trace is printed and
        // the default cursor stays.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            if (textColor == 0xFFFFFFFF) {
                f.setInt(editText, DrawableIds.cursor_white);
            } else {
                f.setInt(editText, DrawableIds.cursor_black);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Values are stored before the tag check so onChanged can apply them again later; with no tag,
     * nothing is resized. The maximum text width is width minus textSize minus the icon's right
     * margin, for example 300 minus 24 minus 6 gives 270.
     */
    public void setLayoutSize(float textSize, int width) {
        this.textSize = textSize;
        layoutWidth = width;
        Component comp = (Component) getTag();
        if (comp == null) {
            Logger.error("LbsLayout", "initStyle, component null");
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        if (isEditMode) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editText.setMaxWidth((int) (width - textSize - params.rightMargin));
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setMaxWidth((int) (width - textSize - params.rightMargin));
        }

        loadIcon();
    }

    /**
     * Uses iconSize from bindContent and the URL in the tag's lbsComp; the request is kept so
     * recycle can cancel it.
     */
    private void loadIcon() {
        Component comp = (Component) getTag();
        if (comp == null) {
            Logger.error("LbsLayout", "loadImage, component null");
            return;
        }
        iconRequest = TemplateManager.getInstance().smartLoadImage(
                iconSize,
                comp.lbsComp.iconUrl,
                new LbsImageCallback(this));
    }

    @Override
    public void setTag(Object tag) {
        // The EditText gets the same tag as this layout.
        super.setTag(tag);
        editText.setTag(tag);
    }

    @Override
    public void onChanged(boolean isChecking) {
        setLayoutSize(textSize, layoutWidth);
    }

    @Override
    public void recycle() {
        // Clearing the field makes a repeated recycle do nothing further.
        if (iconRequest != null) {
            AppContext.getDownloader().cancel(iconRequest);
            iconRequest = null;
        }
    }

}
