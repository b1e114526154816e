/*
 * Declares the drag-sortable page list and the two callbacks its users supply, one asked per row
 * before a drag and one told the from and to positions after a drop. The list adds only a
 * constructor over ListView.
 */
package com.tencent.tin.module.page_editor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Page list whose rows can be dragged to a new place: DragChecker tells whether a row may be dragged,
 * DropListener is told where a dragged row was dropped, and each row is wrapped in a DragSortItemView.
 */
public class DragSortListView extends ListView {
    /**
     * Only the constructor used for XML inflation exists, so this view is built from layouts.
     */
    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Decides whether the row at a position may be dragged.
     */
    public static abstract interface DragChecker {
        public abstract boolean canDrag(int position);
    }

    /**
     * Told that the row at the first position was dropped at the second.
     */
    public static abstract interface DropListener {
        /**
         * When from equals to, the row was dropped back where it started.
         */
        public abstract void drop(int from, int to);
    }

    /**
     * Holds one row's view as its only child while rows can be dragged.
     */
    public static class DragSortItemView extends FrameLayout {
        public DragSortItemView(Context context) {
            super(context);
        }
    }
}
