/*
 * Holder kept in a list row's tag that caches the row's TextView so reused rows skip findViewById.
 */
package com.syteria.player.ui;

import android.widget.TextView;

/**
 * Special object for ListView holder
 */
class StreamItemViewHolder {
    public TextView textView;
    final StreamListAdapter adapter;

    StreamItemViewHolder(StreamListAdapter streamListAdapter) {
        adapter = streamListAdapter;
    }
}
