/*
 * Lays tag views out in horizontally centred rows and wires their selection and click state.
 * setTagList or setListArray fills tagRows and adds one child per item in row order. onMeasure and
 * onLayout then walk the children with a running index that must match that order. onLayout also
 * stamps each child with its TagItem and a click listener. The layout must sit directly inside a
 * HorizontalScrollView, whose width it records after every layout.
 */
package com.tencent.tin.widget.TaggingView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class SelectTagLayout extends ViewGroup {
    private int maxRowWidth;
    /**
     * Per-row widths from the last measure, read by onLayout to centre each row; its length must
     * equal tagRows.length.
     */
    private int[] rowWidths;
    final String logTag = SelectTagLayout.class.getSimpleName();
    OnTagSelectedListener tagSelectedListener;
    /**
     * Starts empty, so measure and layout do nothing until tags are set.
     */
    List<TagItem>[] tagRows = new ArrayList[0];
    private int horizontalMargin;
    private int verticalMargin;
    HorizontalScrollView scrollView;
    int scrollWidth;

    public SelectTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelectTagLayout(Context context) {
        this(context, null);
    }

    public SelectTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Splits the items into five rows with the widest in the middle; a null list or fewer than
     * five items leaves the current rows and children untouched.
     */
    public void setTagList(List<TagItem> itemList) {
        if (itemList == null || itemList.size() < 5) {
            return;
        }
        removeAllViews();
        int tagSize = itemList.size();

        tagRows = new ArrayList[5];
        rowWidths = new int[tagRows.length];


        int[] rowSizes = new int[5];

        // For nine or more items, the base shape col, col+1, col+2, col+1, col holds 5*col+4
        // items, and the remainder sum%5 goes one each to rows 4, 0, 3, 1. For example, 13 items
        // give sum 9 and col 1, so the base is 1,2,3,2,1, and the remainder 4 makes it 2,3,3,3,2.
        int sum = tagSize - 4;
        int col = sum / 5;

        rowSizes[0] = col;
        rowSizes[1] = col + 1;
        rowSizes[2] = col + 2;
        rowSizes[3] = col + 1;
        rowSizes[4] = col;

        int m = sum % 5;
        int[] indexes = {4, 0, 3, 1};

        // For five to eight items, every row starts with one and the remainder tagSize%5 (0 to 3)
        // goes to rows 2, 3, 1 in turn; for example, 8 items give 1,2,2,2,1.
        if (tagSize < 9) {
            m = tagSize % 5;
            for (int i = 0; i < rowSizes.length; i++) {
                rowSizes[i] = 1;
            }
            indexes[0] = 2;
            indexes[1] = 3;
            indexes[2] = 1;
            indexes[3] = 4;
        }

        for (int i = 0; i < m; i++) {
            rowSizes[indexes[i]]++;
        }

        // The row sizes always add up to itemList.size(), so every item is placed and get() never
        // runs past the end.
        int itemIndex = 0;
        for (int t = 0; t < tagRows.length; t++) {
            tagRows[t] = new ArrayList<>();

            for (int i = 0; i < rowSizes[t]; i++) {
                TagItem item = itemList.get(itemIndex);
                tagRows[t].add(item);
                addView(item.createView(getContext()));
                itemIndex++;
            }
        }
    }

    /**
     * Tags are attached in onLayout, so before the first layout no child has a TagItem and nothing
     * changes.
     */
    public void updateSelectedState() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            Object tag = view.getTag();
            if (tag instanceof TagItem) {
                view.setSelected(((TagItem) tag).selectable);
            }
        }
    }

    /**
     * @param list 设置一个二维数组
     */
    @Deprecated
    public void setListArray(List<TagItem>[] list) {
        // Rows are taken as given, and rowWidths is resized to match because onMeasure indexes it
        // by row.
        this.tagRows = list;
        removeAllViews();
        for (int l = 0; l < tagRows.length; l++) {
            for (int i = 0; i < tagRows[l].size(); i++) {
                TagItem item = tagRows[l].get(i);
                View view = item.createView(getContext());
                addView(view);
            }
        }
        rowWidths = new int[list.length];
    }

    public void setOnTagSelectedChangeListener(OnTagSelectedListener listener) {
        this.tagSelectedListener = listener;
    }

    /**
     * The size comes from the content alone and is not limited by the incoming specs. A row's
     * width is its child widths plus horizontalMargin between neighbours; for example, widths 40
     * and 60 with margin 10 give 110. The height adds the tallest child of each row plus
     * verticalMargin between rows, plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        maxRowWidth = 0;
        int selfH = getPaddingTop();
        int tagIndex = 0;

        for (int i = 0; i < tagRows.length; i++) {
            int childH = 0;
            int rowW = 0;
            for (int j = 0; j < tagRows[i].size(); j++) {
                View tagView = getChildAt(tagIndex);
                measureChild(tagView, widthMeasureSpec, heightMeasureSpec);
                rowW += tagView.getMeasuredWidth();
                if (j != tagRows[i].size() - 1) {
                    rowW += horizontalMargin;
                }
                childH = tagView.getMeasuredHeight() > childH ? tagView.getMeasuredHeight() : childH;
                tagIndex++;
            }
            maxRowWidth = rowW > maxRowWidth ? rowW : maxRowWidth;
            rowWidths[i] = rowW;
            selfH += childH;
            if (i != tagRows.length - 1) {
                selfH += verticalMargin;
            }
        }
        setMeasuredDimension(getPaddingLeft() + maxRowWidth + getPaddingRight(), getPaddingBottom() + selfH);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Log.d(logTag, String.format("onLayout,l=%d,t=%d,r=%d,b=%d", l, t, r, b));
        int tagIndex = 0, left, top = getPaddingTop(), width, height;
        for (int i = 0; i < tagRows.length; i++) {
            int rowHeight = 0;
            // Centres each row inside the widest one: with a widest row of 200 and this row at
            // 110, the offset is 45 plus the left padding.
            left = (maxRowWidth - rowWidths[i]) / 2 + getPaddingLeft();
            for (int j = 0; j < tagRows[i].size(); j++) {
                View tagView = getChildAt(tagIndex);
                width = tagView.getMeasuredWidth();
                height = tagView.getMeasuredHeight();
                rowHeight = height > rowHeight ? height : rowHeight;
                tagView.layout(left, top, left + width, top + height);
                TagItem tagItem = tagRows[i].get(j);
                // The index records the child's position across all rows, matching the order in
                // which the children were added.
                tagItem.index = tagIndex;
                tagView.setTag(tagItem);
                // A new listener carrying the row and column is attached on every layout pass.
                tagView.setOnClickListener(new TagClickListener(this, i, j));
                left += width;
                if (j != tagRows[i].size() - 1) {
                    left += horizontalMargin;
                }
                tagIndex++;

            }
            top += rowHeight;
            if (i != tagRows.length - 1) {
                top += verticalMargin;
            }



        }

        // The direct parent must be a HorizontalScrollView; any other parent makes this cast
        // throw.
        scrollView = (HorizontalScrollView) getParent();
        scrollWidth = scrollView.getWidth();

    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    /**
     * Does not request a relayout, so the new margin takes effect at the next measure.
     */
    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

}
