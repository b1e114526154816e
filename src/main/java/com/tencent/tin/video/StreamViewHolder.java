/*
 * Caches a stream row's name TextView for reuse by StreamListAdapter.
 */
package com.tencent.tin.video;

import android.widget.TextView;

class StreamViewHolder {

    public TextView nameView;
    final StreamListAdapter adapter;
    
    StreamViewHolder(StreamListAdapter streamListAdapter) {
        adapter = streamListAdapter;
    }
    
}
