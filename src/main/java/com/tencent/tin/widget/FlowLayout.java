/*
 * Lays out children from left to right and wraps them onto a new row when the padded width runs
 * out, like words in a paragraph. onMeasure walks the children once to measure each one and add up
 * row widths and heights. It records in overflowIndex the first child that would open a row past
 * maxLine, then reports the size. onLayout relies on that pass: it reuses the measured sizes and
 * overflowIndex to regroup the children into rows, keeps each row's height and left offset in
 * three parallel lists, and then positions every child. Container gravity moves whole rows, and
 * per-child gravity moves a child within its row.
 */
package com.tencent.tin.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.common.StyleableIds;

import java.util.ArrayList;
import java.util.List;

@TargetApi(14)
public class FlowLayout extends ViewGroup {
   /**
    * Default gravity is start (or left) plus top; setGravity fills in the same defaults when
    * either axis is missing.
    */
   private int gravity = (isRtlSupported()?Gravity.START:Gravity.LEFT) | Gravity.TOP;
   /**
    * Rebuilt on every onLayout; entry i of rows, rowHeights and rowOffsets describes the same row.
    */
   private final List<List<View>> rows = new ArrayList<>();
   private final List<Integer> rowHeights = new ArrayList<>();
   private final List<Integer> rowOffsets = new ArrayList<>();
   /**
    * Added to a child's width before every child but the first in a row, so it spaces children
    * horizontally.
    */
   protected int vSpace = 0;
   /**
    * Added once between consecutive rows, so it spaces rows vertically.
    */
   protected int hSpace = 0;
   /**
    * Zero or less means rows are not limited.
    */
   private int maxLine = 0;
   /**
    * Index of the first child dropped by maxLine, or -1 when all children fit; written in
    * onMeasure and read in onLayout.
    */
   private int overflowIndex = -1;

   @Override
   protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
      return this.createDefaultLayoutParams();
   }

   @Override
   public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
      return this.createLayoutParams(attrs);
   }

   @Override
   protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
      return this.convertLayoutParams(params);
   }

   @Override
   protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
      // Params of any other class fail this check, which makes the ViewGroup convert them through
      // generateLayoutParams(LayoutParams), so the casts in onMeasure and onLayout hold.
      return params instanceof FlowLayoutParams;
   }

   public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.FlowLayout, defStyle, 0);

      try {
         // A missing attribute (-1) or a zero value is ignored, so the field default stays.
         int gravity = array.getInt(StyleableIds.FlowLayout_android_gravity, -1);
         if(gravity > 0) {
            this.setGravity(gravity);
         }
      } finally {
         array.recycle();
      }

   }

   public FlowLayout(Context context) {
      this(context, (AttributeSet)null);
   }

   public FlowLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // Reset on each pass so a child dropped by an earlier, narrower pass shows again once it
      // fits.
      this.overflowIndex = -1;
      int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
      int heightSize = MeasureSpec.getSize(heightMeasureSpec);
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int maxLineWidth = 0;
      int totalHeight = this.getPaddingTop() + this.getPaddingBottom();
      int lineWidth = 0;
      int lineHeight = 0;
      // Counts rows including the one being filled; reaching maxLine + 1 stops the walk.
      int lineCount = 1;
      int childCount = this.getChildCount();

      for(int index = 0; index < childCount; ++index) {
         View child = this.getChildAt(index);
         boolean isLast;
         if(index == childCount - 1) {
            isLast = true;
         } else {
            isLast = false;
         }

         // Gone children take no space, but a gone last child still has to flush the pending row
         // into the totals.
         if(child.getVisibility() == View.GONE) {
            if(isLast) {
               maxLineWidth = Math.max(maxLineWidth, lineWidth);
               totalHeight += lineHeight;
            }
         } else {
            FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
            int childWidthMode;
            int childWidthSize;
            // 1073741824 is MeasureSpec.EXACTLY and Integer.MIN_VALUE is AT_MOST. MATCH_PARENT
            // fills the padded width minus the margins. A positive maxWidth caps a WRAP_CONTENT
            // width.
            if(params.width == -1) {
               childWidthMode = 1073741824;
               childWidthSize = availableWidth - (params.leftMargin + params.rightMargin);
            } else if(params.width >= 0) {
               childWidthMode = 1073741824;
               childWidthSize = params.width;
            } else if(params.maxWidth > 0) {
               childWidthMode = Integer.MIN_VALUE;
               childWidthSize = params.maxWidth;
            } else {
               childWidthMode = Integer.MIN_VALUE;
               childWidthSize = availableWidth;
            }

            int childHeightMode;
            int childHeightSize;
            // An exact height is used when fixed, an unspecified one when the parent sets no
            // limit, and otherwise the parent's height as an upper bound; MATCH_PARENT heights
            // land in that last case here and are stretched to the row height in onLayout.
            if(params.height >= 0) {
               childHeightMode = 1073741824;
               childHeightSize = params.height;
            } else if(heightMode == 0) {
               childHeightMode = 0;
               childHeightSize = 0;
            } else {
               childHeightMode = Integer.MIN_VALUE;
               childHeightSize = heightSize;
            }

            child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode), MeasureSpec.makeMeasureSpec(childHeightSize, childHeightMode));
            // The width a child takes in a row is its measured width plus both margins plus the
            // vSpace gap before it; the child at index 0 gets no gap.
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            if(index != 0) {
               childWidth += this.vSpace;
            }

            int newLineWidth;
            // Example: availableWidth 300 and 100-wide children with vSpace 10 give running widths
            // 100, then 210, then 210 + 110 = 320 > 300, so the third child opens a new row of
            // width 110 - 10 = 100.
            if(lineWidth + childWidth > availableWidth) {
               // the child starts a new line; stop once the line limit is exceeded
               newLineWidth = childWidth - this.vSpace;
               ++lineCount;
               // With maxLine 2, the child that would open row 3 becomes overflowIndex; only the
               // rows before it go into the totals, and no later child is measured.
               if(this.maxLine > 0 && lineCount > this.maxLine) {
                  this.overflowIndex = index;
                  maxLineWidth = Math.max(maxLineWidth, lineWidth);
                  totalHeight += lineHeight;
                  break;
               }

               maxLineWidth = Math.max(maxLineWidth, lineWidth);
               // Closing the finished row adds its height plus hSpace, and the new row starts with
               // this child's full height including margins.
               totalHeight += this.hSpace + lineHeight;
               lineHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            } else {
               newLineWidth = lineWidth + childWidth;
               int childHeight = child.getMeasuredHeight() + params.topMargin;
               lineHeight = Math.max(lineHeight, childHeight + params.bottomMargin);
            }

            // The last child flushes the open row into the width and height totals, because
            // nothing runs after the loop to do it.
            if(isLast) {
               maxLineWidth = Math.max(maxLineWidth, newLineWidth);
               totalHeight += lineHeight;
               lineWidth = newLineWidth;
            } else {
               lineWidth = newLineWidth;
            }
         }
      }

      int measuredWidth = maxLineWidth + (this.getPaddingLeft() + this.getPaddingRight());
      // An exact spec overrides the size taken from the content, in both dimensions.
      if(widthMode == 1073741824) {
         measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
      }

      if(heightMode == 1073741824) {
         totalHeight = MeasureSpec.getSize(heightMeasureSpec);
      }

      measuredWidth = Math.max(measuredWidth, this.getSuggestedMinimumWidth());
      totalHeight = Math.max(totalHeight, this.getSuggestedMinimumHeight());
      this.setMeasuredDimension(measuredWidth, totalHeight);
   }

   @Override
   protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
      // Rows are rebuilt from the measured sizes with the same wrapping rule as onMeasure, so
      // layout matches what was measured.
      this.rows.clear();
      this.rowHeights.clear();
      this.rowOffsets.clear();
      int width = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
      int height = this.getHeight();
      int contentHeight = this.getPaddingTop();
      List<View> row = new ArrayList<>();
      // horizontal position of each row within the free space
      float horizontalBias;
      // 7 is Gravity's horizontal mask: centre gives bias 0.5, right 1.0, and anything else 0, so
      // start and left rows sit against the left padding.
      switch(this.gravity & 7) {
      case 1:
         horizontalBias = 0.5F;
         break;
      case 5:
         horizontalBias = 1.0F;
         break;
      default:
         horizontalBias = 0.0F;
         break;
      }

      int rowWidth = 0;
      int rowHeight = 0;

      // Stops at overflowIndex when it is positive, so children cut by maxLine are given no
      // position.
      for(int index = 0; index < this.getChildCount() && (this.overflowIndex <= 0 || index != this.overflowIndex); ++index) {
         View child = this.getChildAt(index);
         if(child.getVisibility() != View.GONE) {
            FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.bottomMargin + params.topMargin;
            if(index != 0) {
               childWidth = this.vSpace + childWidth;
            }

            if(rowWidth + childWidth > width) {
               this.rowHeights.add(Integer.valueOf(rowHeight));
               this.rows.add(row);
               // Example: width 300, a finished row 210 wide and centre gravity give (300 - 210) *
               // 0.5 = 45 pixels, plus the left padding.
               this.rowOffsets.add(Integer.valueOf((int)((width - rowWidth) * horizontalBias) + this.getPaddingLeft()));
               contentHeight += rowHeight + this.hSpace;
               rowHeight = 0;
               rowWidth = 0;
               row = new ArrayList<>();
               // The child opening a row drops the gap it was charged for, as in onMeasure.
               childWidth -= this.vSpace;
            }

            rowWidth += childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            row.add(child);
         }
      }

      // The row still open when the loop ends is saved here; with no visible children this adds a
      // single empty row of height 0.
      this.rowHeights.add(Integer.valueOf(rowHeight));
      this.rows.add(row);
      this.rowOffsets.add(Integer.valueOf((int)(horizontalBias * (width - rowWidth)) + this.getPaddingLeft()));
      int totalHeight = contentHeight + rowHeight;
      int verticalOffset;
      // 112 is the vertical mask: centre splits the free height and bottom pushes all rows down.
      // The free height subtracts the top padding but not the bottom one; example: height 500 and
      // content ending at 300 with centre gravity give an offset of 100.
      switch(this.gravity & 112) {
      case 16:
         verticalOffset = (height - totalHeight) / 2;
         break;
      case 80:
         verticalOffset = height - totalHeight;
         break;
      default:
         verticalOffset = 0;
         break;
      }

      int rowCount = this.rows.size();
      int rowTop = this.getPaddingTop();

      for(int rowIndex = 0; rowIndex < rowCount; ++rowIndex) {
         int currentRowHeight = this.rowHeights.get(rowIndex).intValue();
         List<View> rowViews = this.rows.get(rowIndex);
         int childLeft = this.rowOffsets.get(rowIndex).intValue();
         int rowSize = rowViews.size();

         for(int viewIndex = 0; viewIndex < rowSize; ++viewIndex) {
            View child = rowViews.get(viewIndex);
            if(child.getVisibility() != View.GONE) {
               FlowLayoutParams params = (FlowLayoutParams)child.getLayoutParams();
               // MATCH_PARENT-height children are measured again to exactly the row height minus
               // their margins, so they stretch to the tallest child in the row.
               if(params.height == -1) {
                  int childWidthMode;
                  int childWidthSize;
                  if(params.width == -1) {
                     childWidthMode = 1073741824;
                     childWidthSize = width - (params.leftMargin + params.rightMargin);
                  } else if(params.width >= 0) {
                     childWidthMode = 1073741824;
                     childWidthSize = params.width;
                  } else {
                     childWidthMode = Integer.MIN_VALUE;
                     childWidthSize = width;
                  }

                  child.measure(MeasureSpec.makeMeasureSpec(childWidthSize, childWidthMode), MeasureSpec.makeMeasureSpec(currentRowHeight - params.topMargin - params.bottomMargin, 1073741824));
               }

               int measuredWidth = child.getMeasuredWidth();
               int measuredHeight = child.getMeasuredHeight();
               int childTopOffset = 0;
               // Per-child gravity acts only when it is exactly a centre or bottom value; a value
               // that also carries horizontal bits falls to the default and sits at the row top.
               if(Gravity.isVertical(params.gravity)) {
                  switch(params.gravity) {
                  case 16:
                  case 17:
                     childTopOffset = (currentRowHeight - measuredHeight - params.topMargin - params.bottomMargin) / 2;
                     break;
                  case 80:
                     childTopOffset = currentRowHeight - measuredHeight - params.topMargin - params.bottomMargin;
                     break;
                  default:
                     break;
                  }
               }

               child.layout(params.leftMargin + childLeft, params.topMargin + rowTop + childTopOffset + verticalOffset, childLeft + measuredWidth + params.leftMargin, childTopOffset + (measuredHeight + rowTop + params.topMargin) + verticalOffset);
               // Moves past this child's margins and the vSpace gap to the next child's left edge.
               childLeft = params.leftMargin + measuredWidth + params.rightMargin + this.vSpace + childLeft;
            }
         }

         // The next row starts below this one plus hSpace.
         rowTop += this.hSpace + currentRowHeight;
      }
   }

   protected FlowLayoutParams convertLayoutParams(ViewGroup.LayoutParams params) {
      return new FlowLayoutParams(params);
   }

   public FlowLayoutParams createLayoutParams(AttributeSet attrs) {
      return new FlowLayoutParams(this.getContext(), attrs);
   }

   protected FlowLayoutParams createDefaultLayoutParams() {
      // -1 is MATCH_PARENT, so default params fill the parent in both dimensions.
      return new FlowLayoutParams(-1, -1);
   }

   @TargetApi(14)
   public void setGravity(int gravity) {
      if(this.gravity != gravity) {
         // 8388615 is Gravity's relative horizontal mask; when no horizontal bits are set the
         // start or left default is added, and when the vertical bits (112) are empty, top (48) is
         // added.
         if((8388615 & gravity) == 0) {
            gravity |= isRtlSupported() ? Gravity.START : Gravity.LEFT;
         }

         if((gravity & 112) == 0) {
            gravity |= 48;
         }

         this.gravity = gravity;
         this.requestLayout();
      }

   }

   public int getGravity() {
      return this.gravity;
   }

   /**
    * setVSpace and setHSpace only store the value and do not request layout, so a new gap appears
    * on the next measure and layout pass.
    */
   public void setVSpace(int vSpace) {
      this.vSpace = vSpace;
   }

   public void setHSpace(int hSpace) {
      this.hSpace = hSpace;
   }

   public void setMaxLine(int maxLine) {
      this.maxLine = maxLine;
      this.requestLayout();
   }

   /**
    * True from API 14, where Gravity.START is available.
    */
   private static boolean isRtlSupported() {
      boolean supported;
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
         supported = true;
      } else {
         supported = false;
      }

      return supported;
   }
}
