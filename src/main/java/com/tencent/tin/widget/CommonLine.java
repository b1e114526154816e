/*
 * View that draws nothing but its background.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin divider line; light grey unless the layout gives it a background.
 */
public class CommonLine extends View
{
    public CommonLine(Context context)
    {
        this(context, null);
    }

    public CommonLine(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The super constructor has already applied any background from the layout attributes, so
        // the grey is only a fallback.
        if (getBackground() == null)
            setBackgroundColor(Color.parseColor("#e5e5e5"));
    }
}
