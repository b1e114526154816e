/*
 * Adapter that lists the stream names from the view's videoInfo, one text row each, and colors the
 * current stream's row differently. Rows are inflated once and reused through a holder kept in the
 * view tag. Layout, id and color resources are looked up by name through Logger.getResourceId.
 */
package com.syteria.player.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syteria.player.util.Logger;

/**
 * 清晰度列表，适配器
 */
class StreamListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    final QZoneVideoView videoView;

    public StreamListAdapter(QZoneVideoView qZoneVideoView, Context context) {
        super();
        videoView = qZoneVideoView;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null videoInfo gives zero rows, so the list stays empty until videoInfo is set.
        return videoView.videoInfo == null ? 0 : videoView.videoInfo.getStreamNames().length;
    }

    @Override
    public Object getItem(int i) {
        // Expects a non-null videoInfo, which holds whenever getCount has reported a nonzero
        // count.
        return videoView.videoInfo.getStreamNames()[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StreamItemViewHolder holder;

        // A recycled row already carries its holder, so inflation and view lookup happen only for
        // new rows.
        if (view == null) {
            view = inflater.inflate(Logger.getResourceId("layout", "qzone_player_select_streams_list_item"), null);
            holder = new StreamItemViewHolder(this);
            holder.textView = (TextView) view.findViewById(Logger.getResourceId("id", "qcloud_player_stream_name"));
            view.setTag(holder);
        } else {
            holder = (StreamItemViewHolder) view.getTag();
        }

        String item = (String) getItem(i);
        holder.textView.setText(item);

        // Every bound row gets a color set, so a recycled row never keeps the playing color from
        // its previous index.
        if (i == videoView.videoInfo.getCurrentStreamIndex()) {
            holder.textView.setTextColor(videoView.getResources().getColor(Logger.getResourceId("color", "qcloud_player_stream_name_playing")));
        } else {
            holder.textView.setTextColor(videoView.getResources().getColor(Logger.getResourceId("color", "qcloud_player_stream_name_normal")));
        }

        return view;
    }
}
