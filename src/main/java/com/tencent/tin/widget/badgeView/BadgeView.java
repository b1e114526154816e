/*
 * Wraps the base badge with a number-to-text rule. The three count setters all go through
 * setBadgeNumber, while setString shows any text as it is.
 */
package com.tencent.tin.widget.badgeView;

import android.content.Context;
import android.view.View;

/**
 * The app's count badge: shows a number (99+ above 99) or a short mark over a target view.
 */
public class BadgeView extends com.tencent.tin.widget.badgeView.jgilfelt.BadgeView
{
    public BadgeView(Context context, View target)
    {
        super(context, target);
    }

    /**
     * Shows count when show is set and count is above 0 (an empty dot for show with count 0), hides
     * the badge otherwise.
     */
    public void setBadgeNumber(int count, boolean show)
    {
        if (!show)
        {
            hide();
            return;
        }
        // For example, 150 shows 99+, 7 shows 7, and 0 or a negative count shows an empty badge.
        setText(count > 99 ? "99+" : (count > 0 ? String.valueOf(count) : ""));
        show();
    }

    public void setBadgeCount(int count, boolean show)
    {
        setBadgeNumber(count, show);
    }

    public void setCount(int count, boolean show)
    {
        setBadgeNumber(count, show);
    }

    /**
     * Shows a short text such as "!".
     */
    public void setString(String text)
    {
        setText(text);
        show();
    }
}
