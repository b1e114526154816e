/*
 * Lays out visible children left to right and starts a new line when the next child would overflow
 * the width inside the padding. onMeasure sums the line heights and finds the widest line.
 * onLayout makes two passes. The first records each line's height in lineHeights. The second
 * places each child and applies its vertical gravity within that recorded height. All three walks
 * use the same wrap rule, so line indexes and sizes agree between them. Children carry
 * FrameLayout.LayoutParams, so they have margins and a gravity field.
 */
package com.tencent.tin.module.feedcomponent.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class HorizontalLabelLayout
  extends ViewGroup
{
  // Height of each line, used to apply the vertical gravity of the children
  private int[] lineHeights;
  
  public HorizontalLabelLayout(Context context)
  {
    super(context);
  }
  
  public HorizontalLabelLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public HorizontalLabelLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  public FrameLayout.LayoutParams createLayoutParams(AttributeSet attrs)
  {
    return new FrameLayout.LayoutParams(getContext(), attrs);
  }
  
  protected FrameLayout.LayoutParams createDefaultLayoutParams()
  {
    // -2 is WRAP_CONTENT for both sizes and 16 is Gravity.CENTER_VERTICAL, so a child added
    // without params is wrap-sized and centred in its line.
    return new FrameLayout.LayoutParams(-2, -2, 16);
  }
  
  @Override
  protected boolean checkLayoutParams(ViewGroup.LayoutParams params)
  {
    // Only FrameLayout.LayoutParams pass this check; that keeps the casts to MarginLayoutParams in
    // onMeasure and onLayout valid, and other params go through generateLayoutParams.
    return params instanceof FrameLayout.LayoutParams;
  }
  
  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    int childCount = getChildCount();
    // Width available to one line after horizontal padding; every wrap decision below compares
    // against this value.
    int maxLineWidth = right - left - getPaddingLeft() - getPaddingRight();
    int paddingLeft = getPaddingLeft();
    int paddingTop = getPaddingTop();
    int lineIndex = 0;
    // One slot per child covers the most lines possible. An array that is already large enough is
    // zeroed and reused. With no children and no array it stays null, and neither loop reads it.
    if (((this.lineHeights == null) && (childCount > 0)) || ((this.lineHeights != null) && (this.lineHeights.length < childCount)))
    {
      this.lineHeights = new int[childCount];
    }
    else if (this.lineHeights != null)
    {
      for (int index = 0; index < this.lineHeights.length; index++) {
        this.lineHeights[index] = 0;
      }
    }
    int usedHeight = 0;
    int lineHeight = 0;
    int lineWidth = 0;
    // First pass: collect the height of every line
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
      // 8 is View.GONE; gone children take no space and never open or close a line.
      if (child.getVisibility() != 8)
      {
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        int childWidth = params.leftMargin + measuredWidth + params.rightMargin;
        int childHeight = params.topMargin + measuredHeight + params.bottomMargin;
        int currentLineHeight;
        // Drop the right margin if that lets the child fit on the current line
        if ((lineWidth + childWidth > maxLineWidth) && (lineWidth + childWidth - params.rightMargin <= maxLineWidth))
        {
          childWidth -= params.rightMargin;
          currentLineHeight = lineHeight;
        }
        else if ((lineWidth > 0) && (lineWidth + childWidth > maxLineWidth))
        {
          this.lineHeights[lineIndex] = lineHeight;
          lineIndex++;
          lineWidth = 0;
          currentLineHeight = 0;
          usedHeight += lineHeight;
        }
        else
        {
          currentLineHeight = lineHeight;
        }
        lineWidth += childWidth;
        lineHeight = Math.max(currentLineHeight, childHeight);
      }
      // The last index stores the open line's height even when that child is gone, so the final
      // line is always recorded.
      if (index == childCount - 1) {
        this.lineHeights[lineIndex] = lineHeight;
      }
    }
    int lineTop = 0;
    int currentLine = 0;
    int rowHeight = 0;
    int rowWidth = 0;
    // Second pass: position the children
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
      if (child.getVisibility() != 8)
      {
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        int childWidth = params.leftMargin + measuredWidth + params.rightMargin;
        int heightWithTopMargin = params.topMargin + measuredHeight;
        int childHeight = params.bottomMargin + heightWithTopMargin;
        // This must repeat the first pass's wrap rule exactly, so that currentLine matches the
        // lineIndex under which that line's height was stored.
        if ((rowWidth + childWidth > maxLineWidth) && (rowWidth + childWidth - params.rightMargin <= maxLineWidth))
        {
          childWidth -= params.rightMargin;
        }
        else if ((rowWidth > 0) && (rowWidth + childWidth > maxLineWidth))
        {
          lineTop += rowHeight;
          currentLine++;
          rowHeight = 0;
          rowWidth = 0;
        }
        int rowLeft = paddingLeft + rowWidth;
        int childLeft = params.leftMargin + rowLeft;
        // childTop already includes the top margin; the gravity offsets below add to it.
        int childTop = paddingTop + lineTop + params.topMargin;
        rowWidth += childWidth;
        rowHeight = Math.max(rowHeight, childHeight);
        if (params instanceof FrameLayout.LayoutParams)
        {
          int gravity = ((FrameLayout.LayoutParams)params).gravity;
          // -1 means no gravity was set, and it is treated as vertically centred, as in the
          // default params.
          if (gravity == -1) {
            gravity = Gravity.CENTER_VERTICAL;
          }
          switch (gravity & Gravity.VERTICAL_GRAVITY_MASK)
          {
          case Gravity.CENTER_VERTICAL: 
            childTop = (this.lineHeights[currentLine] - childHeight) / 2 + childTop;
            break;
          case Gravity.BOTTOM: 
            // The child moves down by all the spare height, so its bottom margin meets the line
            // bottom; other gravities stay at the top.
            childTop = this.lineHeights[currentLine] - childHeight + childTop;
            break;
          default: 
            break;
          }
        }
        // Bounds use the measured size without margins; margins only shift the origin.
        child.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
      }
    }
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int childCount = getChildCount();
    // The wrap rule matches onLayout, so the measured size fits where the children will later be
    // placed.
    int maxLineWidth = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
    int lineWidth = 0;
    int lineHeight = 0;
    int maxWidth = 0;
    int totalHeight = 0;
    for (int index = 0; index < childCount; index++)
    {
      View child = getChildAt(index);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
      if (child.getVisibility() != 8)
      {
        // Each child is measured against the parent's full specs with nothing marked as used.
        measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int measuredWidth = child.getMeasuredWidth();
        int measuredHeight = child.getMeasuredHeight();
        int childWidth = measuredWidth + params.leftMargin + params.rightMargin;
        int childHeight = measuredHeight + params.topMargin + params.bottomMargin;
        // Drop the right margin if that lets the child fit on the current line
        if ((lineWidth + childWidth > maxLineWidth) && (lineWidth + childWidth - params.rightMargin <= maxLineWidth))
        {
          childWidth -= params.rightMargin;
        }
        else if ((lineWidth > 0) && (lineWidth + childWidth > maxLineWidth))
        {
          // The widest line is only taken when a line closes; the open last line is compared after
          // the loop.
          maxWidth = Math.max(maxWidth, lineWidth);
          totalHeight += lineHeight;
          lineHeight = 0;
          lineWidth = 0;
        }
        lineWidth += childWidth;
        lineHeight = Math.max(lineHeight, childHeight);
      }
    }
    int width = Math.max(maxWidth, lineWidth) + (getPaddingLeft() + getPaddingRight());
    // Height is the sum of the closed lines, plus the last line and vertical padding, and at least
    // the suggested minimum. resolveSize then lets an AT_MOST spec cap each size and an EXACTLY
    // spec replace it.
    int height = Math.max(totalHeight + lineHeight + (getPaddingTop() + getPaddingBottom()), getSuggestedMinimumHeight());
    setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
  }
  
  @Override
  public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs)
  {
    return createLayoutParams(attrs);
  }
  
  @Override
  protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params)
  {
    // Foreign params are converted so that checkLayoutParams and the casts in onLayout hold.
    return new FrameLayout.LayoutParams(params);
  }
  
  @Override
  protected ViewGroup.LayoutParams generateDefaultLayoutParams()
  {
    return createDefaultLayoutParams();
  }
}
