/*
 * Layout params for a flow layout that add a per-child gravity and a maximum width to the standard
 * margins, with -1 meaning unset for both.
 */
package com.tencent.tin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.tin.common.StyleableIds;

public class FlowLayoutParams extends ViewGroup.MarginLayoutParams
{
  public int gravity = -1;
  public int maxWidth = -1;

  public FlowLayoutParams(int width, int height)
  {
    super(width, height);
  }

  public FlowLayoutParams(Context context, AttributeSet attrs)
  {
    super(context, attrs);

    // Only the gravity attribute is read from XML, so maxWidth stays -1 for inflated children. The
    // finally block recycles the TypedArray even if reading fails.
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout_Layout);
    try
    {
      gravity = a.getInt(StyleableIds.FlowLayout_Layout_android_layout_gravity, -1);
    }
    finally
    {
      a.recycle();
    }
  }

  public FlowLayoutParams(ViewGroup.LayoutParams source)
  {
    super(source);
  }
}
