/*
 * onDraw paints the image first, then the mark at its intrinsic size at the top-right corner
 * inside the padding, moved inward by the offsets. setSelected redraws so the selected-only mark
 * appears and disappears with the selection.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * An {@link AsyncImageView} that draws a mark (for example a tick) in a corner, always or only
 * while selected.
 */
public class AsyncMarkImageView extends AsyncImageView
{
  private Drawable mark;
  private boolean markVisible;
  private boolean markVisibleWhenSelected;
  private int markOffsetX;
  private int markOffsetY;

  public AsyncMarkImageView(Context context)
  {
    // init isn't called here, so mark stays null and nothing extra is drawn.
    super(context);
  }

  public AsyncMarkImageView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }

  public AsyncMarkImageView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs)
  {
    if (attrs == null)
    {
      return;
    }
    // The TypedArray indexes below follow this array's order.
    int[] ids = { AttrRes.mark, AttrRes.markVisible, AttrRes.markVisibleWhenSelected, AttrRes.markOffsetX, AttrRes.markOffsetY };
    TypedArray a = context.obtainStyledAttributes(attrs, ids);
    mark = a.getDrawable(0);
    markVisible = a.getBoolean(1, false);
    // With only a mark given, it shows while selected and is hidden otherwise.
    markVisibleWhenSelected = a.getBoolean(2, true);
    markOffsetX = a.getDimensionPixelOffset(3, 0);
    markOffsetY = a.getDimensionPixelOffset(4, 0);
    a.recycle();
  }

  @Override
  public void setSelected(boolean selected)
  {
    super.setSelected(selected);
    // A redraw is forced so onDraw re-checks isSelected.
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    if (mark != null && (markVisible || (markVisibleWhenSelected && isSelected())))
    {
      int w = mark.getIntrinsicWidth();
      int h = mark.getIntrinsicHeight();
      // For example, width 200, right padding 10, offset 4 and a 24×24 mark give bounds 162–186;
      // top padding 6 and offset 2 give 8–32.
      int right = getWidth() - getPaddingRight() - markOffsetX;
      int top = getPaddingTop() + markOffsetY;
      mark.setBounds(right - w, top, right, top + h);
      mark.draw(canvas);
    }
  }
}
