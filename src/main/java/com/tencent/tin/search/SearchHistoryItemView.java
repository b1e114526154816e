/*
 * List row showing one search-history string. It inflates its layout into itself and listens for
 * clicks and long clicks on it. Both are forwarded to optional listeners, together with the row
 * and the position last passed to setPosition. A reused row therefore reports the index it was
 * most recently bound to.
 */
package com.tencent.tin.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.widget.TinTextView;

public class SearchHistoryItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener, Searchable {
    private static final String TAG = SearchHistoryItemView.class.getSimpleName();
    private View itemView;
    private TinTextView historyText;
    private int position;
    private HistoryClickListener historyClickListener;
    private HistoryLongClickListener historyLongClickListener;

    public SearchHistoryItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Inflating with this row as the root attaches the layout and returns the row itself, so
        // both listeners sit on the whole row.
        this.itemView = LayoutInflater.from(getContext()).inflate(LayoutIds.tin_search_history_item, this);
        this.itemView.setOnClickListener(this);
        this.itemView.setOnLongClickListener(this);
        this.historyText = (TinTextView) findViewById(ViewIds.nickNameHistory);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setHistory(String history) {
        this.historyText.setText(history);
    }

    /**
     * Reads back whatever text the view currently shows rather than a stored copy.
     */
    public String gethistory() {
        return this.historyText.getText().toString();
    }

    public void setHistoryClickListener(HistoryClickListener listener) {
        this.historyClickListener = listener;
    }

    public void setHistoryLongClickListener(HistoryLongClickListener listener) {
        this.historyLongClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (this.historyClickListener != null) {
            this.historyClickListener.onItemClick(this, this.position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (this.historyLongClickListener != null) {
            this.historyLongClickListener.onItemLongClick(this, this.position);
        }
        // Returning true consumes the long press even when no listener is set, so releasing the
        // finger does not also fire onClick.
        return true;
    }
}
