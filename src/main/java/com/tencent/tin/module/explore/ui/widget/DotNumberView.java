/*
 * Shows a horizontal row of dot indicators with one dot marked selected. updateDots keeps the
 * existing row when the count matches and only flips each dot's selected state; otherwise it
 * replaces the whole row with freshly built dots. How a dot looks depends on how its drawable
 * reacts to the selected state.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.tin.module.explore.DrawableIds;

public class DotNumberView extends LinearLayout {

    private int normalDotRes = DrawableIds.tin_selector_round;

    private int dotCount;
    private Context context;

    private LinearLayout dotContainer;

    /**
     * Starts equal to normalDotRes; addDot uses this resource for every dot, selected or not.
     */
    private int selectedDotRes = normalDotRes;

    public DotNumberView(Context context) {
        super(context);
        dotContainer = new LinearLayout(context);
        this.context = dotContainer.getContext();
    }

    public DotNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotContainer = new LinearLayout(context);
        this.context = dotContainer.getContext();
    }

    public void setSelectedImageDrawable(int res) {
        selectedDotRes = res;
    }

    /**
     * Example: updateDots(2, 4) after a 4-dot row selects dot 2 and clears the rest, while
     * updateDots(0, 5) rebuilds five dots. dotCount starts at 0, so a first call with count 0 adds
     * no row. An index outside 0..count-1 leaves every dot unselected.
     */
    public void updateDots(int index, int count) {
        if (dotCount == count && dotContainer != null) {
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    setDotSelected(i);
                } else {
                    setDotUnSelect(i);
                }
            }
        } else {
            // The row is recreated rather than reused, and dotCount is updated only after the new
            // dots exist.
            removeAllViews();
            dotContainer = new LinearLayout(context);
            dotContainer.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            dotContainer.setLayoutParams(params1);
            for (int i = 0; i < count; i++) {
                if (i == index) {
                    addDot(true);
                } else {
                    addDot(false);
                }
            }
            dotCount = count;
            this.addView(dotContainer);
        }
    }

    private void addDot(boolean selected) {
        ImageView dotImageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, 8 on the left and right of each dot.
        params.setMargins(8, 0, 8, 0);
        dotImageView.setLayoutParams(params);
        // If looking up the resource throws, the dot falls back to normalDotRes.
        try {
            dotImageView.setImageDrawable(context.getResources().getDrawable(selectedDotRes));
        } catch (Exception e) {
            dotImageView.setImageResource(normalDotRes);
        }
        if (selected) {
            dotImageView.setSelected(true);
        }
        dotContainer.addView(dotImageView);
    }
    
    private void setDotUnSelect(int index) {
        if (dotContainer != null && dotContainer.getChildAt(index) != null) {
            dotContainer.getChildAt(index).setSelected(false);
        }
    }

    private void setDotSelected(int index) {
        if (dotContainer != null && dotContainer.getChildAt(index) != null) {
            dotContainer.getChildAt(index).setSelected(true);
        }
    }

}
