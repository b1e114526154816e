/*
 * List adapter that shows the stream names of the TinVideoView's current videoInfo, one row per
 * name, and colours the current stream differently. Rows are inflated once and then reused through
 * a StreamViewHolder stored as the view tag.
 */
package com.tencent.tin.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.tin.common.ColorIds;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;

class StreamListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    final TinVideoView     videoView;

    public StreamListAdapter(TinVideoView view, Context context) {
        super();
        this.videoView = view;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // With no videoInfo the list has zero rows. getItem and getView read videoInfo without a
        // check and rely on this.
        return videoView.videoInfo == null ? 0 : videoView.videoInfo.getStreamNames().length;
    }

    @Override
    public Object getItem(int position) {
        return videoView.videoInfo.getStreamNames()[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes if the stream list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StreamViewHolder holder;
        // A new row is inflated and its name TextView is cached in a holder. Recycled rows take
        // the holder from the tag and skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.qzone_player_select_streams_list_item, null);
            holder = new StreamViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.qcloud_player_stream_name);
            convertView.setTag(holder);
        } else {
            holder = (StreamViewHolder) convertView.getTag();
        }

        String item = (String) getItem(position);
        holder.nameView.setText(item);
        if (position == videoView.videoInfo.getCurrentStreamIndex()) {
            holder.nameView.setTextColor(videoView.getResources().getColor(ColorIds.qcloud_player_stream_name_playing));
        } else {
            holder.nameView.setTextColor(videoView.getResources().getColor(ColorIds.qcloud_player_stream_name_normal));
        }
        return convertView;
    }

}
