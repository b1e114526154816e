/*
 * Shows a single partner URL row when a non-empty url is set, and no row otherwise. getView
 * inflates the row once, attaching the click listener at that point, and on every bind passes the
 * url and the background PhotoURL to the BoardPartnerURLView.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.PhotoURL;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.module.detail.ui.widget.BoardPartnerURLView;

public class PartnerUrlAdapter extends BaseAdapter {
    private String url;
    private Context context;
    private PartnerUrlHolder holder;
    private View.OnClickListener clickListener;
    private PhotoURL photoUrl;

    public PartnerUrlAdapter(Context context) {
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
        notifyDataSetChanged();
    }

    public int getCount() {
        return (this.url == null || this.url.isEmpty()) ? 0 : 1;
    }

    public Object getItem(int position) {
        return this.url;
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // holder is a shared field, replaced by the holder of whichever row is bound now.
            this.holder = (PartnerUrlHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.tin_widget_detail_board_partnerurl_item, parent, false);
            this.holder = new PartnerUrlHolder(this);
            initHolder(this.holder, convertView);
            convertView.setTag(this.holder);
            // Tagged with item type 3 under board_batch_item_type, beside the holder stored as the
            // plain tag.
            convertView.setTag(DetailViewIds.board_batch_item_type, Integer.valueOf(3));
        }
        if (this.holder != null) {
            this.holder.partnerView.setUrl(this.url);
            this.holder.partnerView.setURLBg(this.photoUrl);
        }
        return convertView;
    }

    private void initHolder(PartnerUrlHolder holder, View convertView) {
        holder.partnerView = (BoardPartnerURLView) convertView.findViewById(DetailViewIds.boardBatchURLView);
        // The click listener is attached only at inflation, so setClickListener must be called
        // before the first getView.
        if (holder.partnerView != null && this.clickListener != null) {
            holder.partnerView.setOnClickListener(this.clickListener);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setUrlBackground(PhotoURL bg) {
        // Unlike setClickListener, changing the background notifies the list, so the row rebinds
        // with it.
        this.photoUrl = bg;
        notifyDataSetChanged();
    }
}
