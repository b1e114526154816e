/*
 * Adapts a list of Page objects into PageLayout rows, creating a layout only when no view is
 * recycled. Each getView call reapplies the adapter's mode, page action listener and suppressed
 * flag before setting the page, so the setters take effect on the next bind. The click manager and
 * tag listener are applied only when they have been set.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.Page;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.component.utils.handler.LooperHandler;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.PageLayout;

import java.util.ArrayList;
import java.util.List;

public class PageListAdapter extends BaseAdapter {
    private final Context context;
    private MediaSelectionListener pageActionListener;
    private int mode = 101;
    private List<Page> pages = new ArrayList<>();
    private LooperHandler handler = new LooperHandler(Looper.getMainLooper());
    private View.OnClickListener clickManager = null;
    private View.OnClickListener tagClickListener = null;
    private boolean suppressed = false;

    public PageListAdapter(Context context) {
        this.context = context;
    }

    public void setPages(ArrayList<Page> pages) {
        // Copies the given pages into the adapter's own list, replacing any previous ones; a null
        // argument makes addAll throw.
        if (!this.pages.isEmpty()) {
            this.pages.clear();
        }
        this.pages.addAll(pages);
        refresh();
    }

    public void clear() {
        this.pages.clear();
        notifyDataSetChanged();
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.pages == null ? 0 : this.pages.size();
    }

    public Object getItem(int position) {
        return getPage(position);
    }

    public Page getPage(int position) {
        return this.pages.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new PageLayout(this.context);
        }
        // Tags the row with its position under sketchpadDesc and with item type 1 under
        // board_batch_item_type.
        convertView.setTag(DetailViewIds.sketchpadDesc, Integer.valueOf(position));
        convertView.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(1));
        PageLayout pageLayout = (PageLayout) convertView;
        pageLayout.setMode(this.mode);
        pageLayout.setPageActionListener(this.pageActionListener);
        pageLayout.setSuppressed(this.suppressed);
        // Set only when non-null, so a recycled layout keeps whatever click manager and tag
        // listener it already had.
        if (this.clickManager != null) {
            pageLayout.setOnClickManager(this.clickManager);
        }
        if (this.tagClickListener != null) {
            pageLayout.setOnTagClickListener(this.tagClickListener);
        }
        // The page is set last, after the mode, listener and suppressed flag are already in place
        // on the layout.
        pageLayout.setPage(getPage(position));
        return convertView;
    }

    public void setPageActionListener(MediaSelectionListener pageActionListener) {
        this.pageActionListener = pageActionListener;
    }

    public void setClickManager(View.OnClickListener clickManager) {
        this.clickManager = clickManager;
    }

    public void setTagClickListener(View.OnClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public void setSuppressed(boolean suppressed) {
        // Does not notify; the new flag reaches rows only as they are next bound.
        this.suppressed = suppressed;
    }
}
