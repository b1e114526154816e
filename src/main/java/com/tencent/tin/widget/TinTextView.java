/*
 * Subclasses TextView only to give the app its own type: all three constructors pass their
 * arguments unchanged to TextView, and nothing else is added.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used in code and in layouts wherever plain text is shown.
 */
public class TinTextView extends TextView
{
    public TinTextView(Context context)
    {
        super(context);
    }

    public TinTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TinTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
}
