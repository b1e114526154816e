/*
 * Flow layout whose items are built and found by a FlexItemAdapter. When a per-line count is set,
 * each measure pass divides the available width into that many columns and caps every child's
 * maxWidth at that column width. Removing an item notifies an optional ViewRemoveListener.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tin.widget.FlowLayout;
import com.tencent.tin.widget.FlowLayoutParams;

import java.util.List;

public class FlexFlowLayout<T> extends FlowLayout {

    private int maxCountPerLine = 0;
    private int itemWidth = 0;
    private FlexItemAdapter<T> adapter;
    private ViewRemoveListener changeListener;

    public FlexFlowLayout(Context context) {
        super(context);
    }

    public FlexFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (maxCountPerLine > 0) {
            itemWidth = (width - hSpace * (maxCountPerLine - 1)) / maxCountPerLine;
        }
        if (itemWidth > 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                params.maxWidth = itemWidth;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    public void setMaxCountPerLine(int count) {
        maxCountPerLine = count;
    }
    /**
     * With no adapter nothing is added, and items for which the adapter returns null are skipped.
     */
    public void addItems(List<T> items) {
        if (adapter != null) {
            for (T tagItem : items) {
                View newView = adapter.createView(tagItem);
                if (newView != null) {
                    addView(newView);
                }
            }
        }
    }

    public void addItem(T item) {
        if (adapter != null) {
            View newView = adapter.createView(item);
            if (newView != null) {
                addView(newView);
            }
        }
    }

    /**
     * The listener fires only when the view really was a child, so removing the same view twice
     * reports once.
     */
    public void removeItemView(View itemView) {
        if (indexOfChild(itemView) != -1) {
            removeView(itemView);
            if (changeListener != null) {
                changeListener.onItemRemoved(itemView);
            }
        }
    }

    public void setOnChangeListener(ViewRemoveListener listener) {
        changeListener = listener;
    }

    public void setAdapter(FlexItemAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The adapter decides which child matches the item. Removal then goes through removeItemView
     * so the listener is notified.
     */
    public void removeItem(T item) {
        if (adapter != null) {
            View toDeleteView = adapter.findExistingView(this, item);
            if (toDeleteView != null) {
                removeItemView(toDeleteView);
            }
        }
    }
}
