/*
 * Shows the owning fragment's bucket list in a ListView, one row per album with cover, name, image
 * count and a badge for how many of its photos are selected. It reads the owner's buckets,
 * inflater and cover size fields directly, so the fragment must set the inflater and cover size
 * before the list asks for views. Rows are recycled through a holder kept in each view's tag.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.model.BucketInfo;

class AlbumAdapter extends BaseAdapter {
    /**
     * Source of all row data: its buckets may still be null before loading finishes, and getCount
     * treats that as an empty list.
     */
    final AlbumListFragment owner;

    public AlbumAdapter(AlbumListFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return this.owner.buckets == null ? 0 : this.owner.buckets.size();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range;
     * getItem and the click listener both rely on this.
     */
    public BucketInfo getBucket(int location) {
        if (this.owner.buckets == null || location < 0 || location >= this.owner.buckets.size()) {
            return null;
        }
        return this.owner.buckets.get(location);
    }

    @Override
    public Object getItem(int location) {
        return getBucket(location);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
        AlbumViewHolder holder;
        // Only a new row is inflated and has its child views looked up; a recycled row takes the
        // holder from its tag and skips findViewById.
        if (v == null) {
            v = this.owner.inflater.inflate(PhotoSelectorLayoutIds.tin_item_listpage_photo_albumitem, null);
            holder = new AlbumViewHolder();
            holder.cover = (AsyncImageView) v.findViewById(PhotoSelectorViewIds.album_item_cover);
            holder.title = (TextView) v.findViewById(PhotoSelectorViewIds.album_item_title);
            holder.count = (TextView) v.findViewById(PhotoSelectorViewIds.album_item_count);
            holder.selectedCount = (TextView) v.findViewById(PhotoSelectorViewIds.album_selected_item_count);
            holder.selectCountLayout = (LinearLayout) v.findViewById(PhotoSelectorViewIds.album_select_count);
            v.setTag(holder);
        } else {
            holder = (AlbumViewHolder) v.getTag();
        }
        BucketInfo bucket = getBucket(position);
        if (bucket != null) {
            holder.title.setText(bucket.getBucketName());
            // The recent bucket hides its count with INVISIBLE, which keeps the count's space in
            // the row. Other buckets show their image count, so an album of 12 images shows "
            // (12)".
            if (bucket.getBucketId().equals("recent_id")) {
                holder.count.setVisibility(View.INVISIBLE);
            } else {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(String.format(" (%d)", new Object[]{Long.valueOf(bucket.getImageCount())}));
            }
            // Each bind sets the cover to the owner's square size and tells the async loader to
            // clip to the same size, so a recycled row does not carry the previous bucket's size
            // over.
            holder.cover.setLayoutParams(new LinearLayout.LayoutParams(this.owner.coverWidth, this.owner.coverHeight));
            holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.cover.getAsyncOptions().setClipSize(this.owner.coverWidth, this.owner.coverHeight);
            holder.cover.setAsyncImage(bucket.getCoverPath());
            // The badge count comes from the hosting activity, and the cast assumes a
            // LocalAlbumActivity host. A count of zero or less hides the whole badge layout.
            int selectCount = ((LocalAlbumActivity) this.owner.getActivity()).getAlbumSelectedCount(bucket);
            if (selectCount <= 0) {
                holder.selectCountLayout.setVisibility(View.GONE);
            } else {
                holder.selectCountLayout.setVisibility(View.VISIBLE);
                holder.selectedCount.setText(Integer.toString(selectCount));
            }
        }
        return v;
    }
}
