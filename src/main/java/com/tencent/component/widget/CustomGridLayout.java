/*
 * Measures and places children in a grid whose cells split the inner width evenly by the column
 * count, filling each row left to right before starting the next. Both passes walk the children in
 * the same order and skip GONE ones the same way, so they agree on which cell each child takes.
 * Each row is as tall as its tallest child.
 */
package com.tencent.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows of equal-width cells, a given number of columns wide.
 */
public class CustomGridLayout extends ViewGroup
{
  private int columnCount = 4;

  public CustomGridLayout(Context context)
  {
    super(context);
  }

  public CustomGridLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setColumnCount(int count)
  {
    // Counts of zero or less are ignored, which keeps the divisions by columnCount in both passes
    // from dividing by zero.
    if (count > 0 && count != columnCount)
    {
      columnCount = count;
      requestLayout();
    }
  }

  public int getColumnCount()
  {
    return columnCount;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    // Integer division drops the remainder: a 1000 px inner width over 3 columns gives 333 px
    // cells and leaves 1 px unused at the right.
    int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columnCount;
    int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), MeasureSpec.EXACTLY);
    int height = getPaddingTop() + getPaddingBottom();
    int rowHeight = 0;
    int column = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE)
      {
        continue;
      }
      // Height is left unconstrained so each child reports its natural height, and that height
      // decides its row's height.
      child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
      if (++column == columnCount)
      {
        height += rowHeight;
        rowHeight = 0;
        column = 0;
      }
    }
    height += rowHeight;
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b)
  {
    int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columnCount;
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int rowHeight = 0;
    int column = 0;
    for (int i = 0; i < getChildCount(); i++)
    {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE)
      {
        continue;
      }
      // Children keep their measured height, so shorter ones sit at the top of their row.
      child.layout(x, y, x + cellWidth, y + child.getMeasuredHeight());
      rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
      x += cellWidth;
      if (++column == columnCount)
      {
        column = 0;
        x = getPaddingLeft();
        y += rowHeight;
        rowHeight = 0;
      }
    }
  }
}
