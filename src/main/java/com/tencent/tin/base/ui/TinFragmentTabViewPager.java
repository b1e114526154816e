/*
 * A ViewPager with only the two standard constructors, the second used when it is inflated from a
 * layout. It adds no behaviour of its own.
 */
package com.tencent.tin.base.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager that holds the main tabs' fragments.
 */
public class TinFragmentTabViewPager extends ViewPager {
    public TinFragmentTabViewPager(Context context) {
        super(context);
    }

    public TinFragmentTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
