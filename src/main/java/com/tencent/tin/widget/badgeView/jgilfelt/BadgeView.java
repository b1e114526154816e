/*
 * Places a badge over a target view. The constructor styles a white-on-red rounded label, hides
 * it, and wraps the target in a new FrameLayout so the badge can sit on top. applyLayout turns the
 * position and margins into FrameLayout params; show, setBadgePosition and setBadgeMargin each
 * call it, so a change takes effect at once. shown mirrors show and hide, and isShown answers from
 * it.
 */
package com.tencent.tin.widget.badgeView.jgilfelt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge drawn over a target view: the target is wrapped in a FrameLayout in its
 * parent, and the badge sits in a corner of it (positions 1 top left, 2 top right, 3 bottom left,
 * 4 bottom right, 5 centre), moved in by the badge margins. Hidden until show().
 */
public class BadgeView extends TextView
{
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * May be null, in which case nothing is wrapped and the badge has no parent.
     */
    private final View target;
    private int badgePosition = POSITION_TOP_RIGHT;
    private int badgeMarginH;
    private int badgeMarginV;
    /**
     * Tracks show and hide alone; isShown answers from this instead of from View's visibility
     * chain.
     */
    private boolean shown;

    public BadgeView(Context context, View target)
    {
        super(context);
        this.target = target;
        float density = getResources().getDisplayMetrics().density;
        // Sizes are given in dp and turned into pixels: at density 2 the side padding is 10px, the
        // corner radius 16px and both margins 10px.
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        float radius = 8 * density;
        // Eight values give the x and y radius for each of the four corners; the shape has no
        // inset.
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(new float[] { radius, radius, radius, radius, radius, radius, radius, radius }, null, null));
        background.getPaint().setColor(Color.RED);
        setBackgroundDrawable(background);
        badgeMarginH = (int) (5 * density);
        badgeMarginV = badgeMarginH;
        // Hidden until show.
        setVisibility(GONE);
        if (target != null)
            attach(context, target);
    }

    private void attach(Context context, View target)
    {
        ViewParent parent = target.getParent();
        // A target not yet in a ViewGroup is left alone, so the badge stays detached.
        if (!(parent instanceof ViewGroup))
            return;
        ViewGroup group = (ViewGroup) parent;
        FrameLayout container = new FrameLayout(context);
        // Index and params are read before the target is removed, so the container takes the
        // target's exact slot and size in the parent.
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        group.removeView(target);
        group.addView(container, index, params);
        // The target fills the container, and the badge is added after it, so the badge draws on
        // top.
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this);
        // The container does not clip its children to their own bounds.
        container.setClipChildren(false);
    }

    public View getTarget()
    {
        return target;
    }

    public void setBadgePosition(int position)
    {
        this.badgePosition = position;
        applyLayout();
    }

    public int getBadgePosition()
    {
        return badgePosition;
    }

    public void setBadgeMargin(int horizontal, int vertical)
    {
        this.badgeMarginH = horizontal;
        this.badgeMarginV = vertical;
        applyLayout();
    }

    public void show()
    {
        // Layout is applied before the badge becomes visible, so it appears already in place.
        applyLayout();
        setVisibility(VISIBLE);
        shown = true;
    }

    public void hide()
    {
        setVisibility(GONE);
        shown = false;
    }

    public void toggle()
    {
        if (shown)
            hide();
        else
            show();
    }

    @Override
    public boolean isShown()
    {
        return shown;
    }

    private void applyLayout()
    {
        // Fresh params on every call, so only the chosen position's gravity and margins apply.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (badgePosition)
        {
        case POSITION_TOP_LEFT:
            params.gravity = Gravity.LEFT | Gravity.TOP;
            // Margins go only on the sides touching the chosen corner, pushing the badge inward.
            params.setMargins(badgeMarginH, badgeMarginV, 0, 0);
            break;
        case POSITION_BOTTOM_LEFT:
            params.gravity = Gravity.LEFT | Gravity.BOTTOM;
            params.setMargins(badgeMarginH, 0, 0, badgeMarginV);
            break;
        case POSITION_BOTTOM_RIGHT:
            params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            params.setMargins(0, 0, badgeMarginH, badgeMarginV);
            break;
        case POSITION_CENTER:
            params.gravity = Gravity.CENTER;
            // The centre position ignores both margins.
            params.setMargins(0, 0, 0, 0);
            break;
        case POSITION_TOP_RIGHT:
        // Any unknown position falls to top right.
        default:
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.setMargins(0, badgeMarginV, badgeMarginH, 0);
            break;
        }
        setLayoutParams(params);
    }
}
