/*
 * Adds full-width header and footer rows to a GridView by wrapping the caller's adapter in
 * RowAdapter, which maps grid positions to header cells, items, padding cells and footer cells.
 * Each header or footer view gets an array of RowCell, one per column, kept in rowCells. The first
 * cell holds the view and is measured across the whole grid, and the rest are blank cells that
 * copy its height so the row lines up. Adding or removing a header or footer only refreshes the
 * wrapper, so it takes effect once an adapter is set. The grid's own scroll listener calls
 * handleScroll so rows whose views changed height are laid out again.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedgridview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A GridView with header and footer views. Each header or footer takes a whole row: its view
 * spans the grid's width, and the other cells of that row are empty spacers of the same height.
 */
public class HeaderGridView extends GridView {
    /**
     * The listener set by setOnScrollListener. The grid keeps its own listener on the view, which
     * forwards to this one (see HeaderGridScrollListener).
     */
    AbsListView.OnScrollListener scrollListener;

    private final ArrayList<View> headerViews = new ArrayList<View>();
    private final ArrayList<View> footerViews = new ArrayList<View>();
    private ListAdapter originalAdapter;
    private RowAdapter rowAdapter;
    /**
     * Keyed by header or footer view; an array is rebuilt when the column count no longer matches
     * its length.
     */
    private final HashMap<View, RowCell[]> rowCells = new HashMap<View, RowCell[]>();

    public HeaderGridView(Context context) {
        this(context, null);
    }

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls super because this class's setOnScrollListener only stores the caller's listener.
        super.setOnScrollListener(new HeaderGridScrollListener(this));
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyRowsChanged();
    }

    public void addHeader(View view) {
        addHeaderView(view);
    }

    public boolean removeHeaderView(View view) {
        boolean removed = headerViews.remove(view);
        if (removed) {
            // The view is detached from its holder cell so it can be added to a grid again;
            // dropping the array also drops the blank cells.
            RowCell[] row = rowCells.remove(view);
            if (row != null && row[0] != null) {
                row[0].removeView(view);
            }
        }
        notifyRowsChanged();
        return removed;
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyRowsChanged();
    }

    public boolean removeFooterView(View view) {
        boolean removed = footerViews.remove(view);
        notifyRowsChanged();
        return removed;
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    public int getNumColumnsCompat() {
        // Any value below 1 counts as one column, since the row maths divides by it.
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.originalAdapter = adapter;
        if (adapter == null) {
            this.rowAdapter = null;
            super.setAdapter(null);
            return;
        }
        // A new wrapper is made on every call; it registers an observer on the caller's adapter so
        // that adapter's notifications refresh the grid.
        this.rowAdapter = new RowAdapter(adapter);
        super.setAdapter(this.rowAdapter);
    }

    private void notifyRowsChanged() {
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on every scroll. A header or footer whose height changed since its row was laid out
     * gets its spacers resized by a new layout pass.
     */
    void handleScroll() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // One changed row is enough, since requestLayout measures every cell again.
            if (child instanceof RowCell && ((RowCell) child).heightChanged()) {
                requestLayout();
                return;
            }
        }
    }

    /**
     * A cell of a header or footer row. The first cell holds the view and is measured with the
     * grid's full width; the other cells are empty and take the view's height.
     */
    final class RowCell extends FrameLayout {
        /**
         * Set only on the holder cell; null in blank cells.
         */
        View content;
        /**
         * Height the view had at this cell's last measure, compared by heightChanged.
         */
        int laidOutHeight;

        RowCell(Context context) {
            super(context);
        }

        void bind(View view, boolean holder) {
            if (holder) {
                // Rebinding the same view does nothing; another view replaces the old one after
                // leaving its current parent, as a view can have only one parent.
                if (content != view) {
                    removeAllViews();
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    addView(view);
                }
            } else {
                removeAllViews();
            }
            this.content = holder ? view : null;
            // Both kinds of cell keep the header or footer view as their tag; blank cells read its
            // height through it.
            setTag(view);
        }

        boolean heightChanged() {
            View view = (View) getTag();
            // A height of 0, before the view is laid out, never counts as a change.
            return view != null && view.getHeight() != laidOutHeight && view.getHeight() > 0;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View view = (View) getTag();
            if (content != null) {
                int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft() - HeaderGridView.this.getPaddingRight();
                if (width <= 0) {
                    // The grid is being measured for the first time: a row is the columns and the gaps
                    // between them.
                    int columns = getNumColumnsCompat();
                    // Example: cells 300 wide, 2 columns and 10 px spacing give 300 * 2 + 10 =
                    // 610.
                    width = MeasureSpec.getSize(widthMeasureSpec) * columns + getHorizontalSpacing() * (columns - 1);
                }
                int spec = MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY);
                super.onMeasure(spec, heightMeasureSpec);
            } else {
                // A blank cell keeps its column width and copies the view's last measured height,
                // which may lag until the next layout that handleScroll asks for.
                int height = view != null ? view.getMeasuredHeight() : 0;
                setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
            }
            laidOutHeight = view != null ? view.getMeasuredHeight() : 0;
        }
    }

    /**
     * Wraps the caller's adapter: header rows first, then the items (the last row padded with
     * empty cells), then the footer rows.
     */
    final class RowAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        private int headerCells() {
            return headerViews.size() * getNumColumnsCompat();
        }

        /**
         * With footers, the item count is rounded up to whole rows so footers start on a fresh
         * row: 5 items in 2 columns take 6 cells. Without footers, no padding is added.
         */
        private int itemCells() {
            int columns = getNumColumnsCompat();
            int count = adapter.getCount();
            if (footerViews.isEmpty()) {
                return count;
            }
            return ((count + columns - 1) / columns) * columns;
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }

        @Override
        public int getCount() {
            // Example: 1 header, 5 items, 1 footer and 2 columns give 2 + 6 + 2 = 10 positions.
            return headerCells() + itemCells() + footerViews.size() * getNumColumnsCompat();
        }

        @Override
        public Object getItem(int position) {
            // Header, padding and footer positions have no item: null here, -1 from getItemId.
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItem(item);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItemId(item);
            }
            return -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header, footer and padding cells are never enabled, as isEnabled below
            // shows.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int item = position - headerCells();
            return item >= 0 && item < adapter.getCount() && adapter.isEnabled(item);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int item = position - headerCells();
            if (item >= 0 && item < adapter.getCount()) {
                return adapter.getItemViewType(item);
            }
            if (item >= 0 && item < itemCells()) {
                // Padding cells are created anew each time and take no part in recycling.
                return AdapterView.ITEM_VIEW_TYPE_IGNORE;
            }
            // Row cells are never recycled between positions: each header or footer keeps its cells,
            // and the grid re-attaches them as it does a list's headers.
            return AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int columns = getNumColumnsCompat();
            int headers = headerCells();
            if (position < headers) {
                // Example with 2 columns: position 3 is header 1, column 1.
                return rowCell(headerViews.get(position / columns), position % columns);
            }
            int item = position - headers;
            if (item < adapter.getCount()) {
                // convertView is passed through only for item positions, and the wrapped adapter
                // sees its own positions.
                return adapter.getView(item, convertView, parent);
            }
            int cells = itemCells();
            if (item < cells) {
                // An empty cell that pads the last item row; it takes the height of the row's first item.
                View spacer = new View(parent.getContext());
                spacer.setVisibility(View.INVISIBLE);
                return spacer;
            }
            // Footer cells count from the end of the padded item cells.
            int footer = item - cells;
            return rowCell(footerViews.get(footer / columns), footer % columns);
        }

        private View rowCell(View view, int column) {
            RowCell[] row = rowCells.get(view);
            // A cell is created and bound once per view and column; later calls return the same
            // cell, so the view stays attached to its holder.
            if (row == null || row.length != getNumColumnsCompat()) {
                row = new RowCell[getNumColumnsCompat()];
                rowCells.put(view, row);
            }
            if (row[column] == null) {
                row[column] = new RowCell(getContext());
                row[column].bind(view, column == 0);
            }
            return row[column];
        }
    }
}
