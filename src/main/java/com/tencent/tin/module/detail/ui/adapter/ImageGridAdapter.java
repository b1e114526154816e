/*
 * Shows ComponentImageData items as square image cells in a three-column grid, sizing every cell
 * from the screen width once, in the constructor. getView inflates a cell and its ImageGridHolder
 * only when no view is recycled, then bindHolder loads the photo URL. A recycler listener
 * registered on the list clears cells as they are scrapped.
 */
package com.tencent.tin.module.detail.ui.adapter;

import QUALEBEX.PhotoURL;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.detail.DetailViewIds;
import com.tencent.tin.module.detail.DimenRes;
import com.tencent.tin.module.detail.LayoutResIds;
import com.tencent.tin.service.detail.ComponentImageData;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {
    AbsListView.RecyclerListener recyclerListener = new ImageGridRecycler(this);
    private int columnCount = 3;
    private ArrayList<ComponentImageData> images = null;
    private int imageHeight;
    private int imageWidth;
    private int unusedCount = 0;

    public ImageGridAdapter(AbsListView absListView) {
        // Cell width is the screen width minus two dp10 side margins and two dp5 gaps, divided by
        // three with integer division; for example, with a 1080 px screen, dp10 = 30 and dp5 = 15:
        // (1080 - 60 - 30) / 3 = 330 px.
        this.imageWidth = ((TinBusinessService.screenWidth - (AppContext.getResources().getDimensionPixelSize(DimenRes.dp10) * 2)) - ((this.columnCount - 1) * AppContext.getResources().getDimensionPixelSize(DimenRes.dp5))) / this.columnCount;
        this.imageHeight = this.imageWidth;
        absListView.setRecyclerListener(this.recyclerListener);
    }

    public void setImages(ArrayList<ComponentImageData> images) {
        // Keeps the caller's list by reference; a null list gives a count of 0.
        this.images = images;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.images == null ? 0 : this.images.size();
    }

    public Object getItem(int i) {
        return this.images == null ? null : this.images.get(i);
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ImageGridHolder holder;
        if (convertView != null) {
            holder = (ImageGridHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutResIds.tin_widget_detail_boardbatch_griditem, null);
            holder = new ImageGridHolder(this);
            initHolder(holder, convertView);
            convertView.setTag(holder);
        }
        bindHolder(holder, convertView, position);
        return convertView;
    }

    private void initHolder(ImageGridHolder holder, View convertView) {
        holder.imageView = (AsyncImageView) convertView.findViewById(DetailViewIds.photoImage);
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // The size is applied only when a cell is first inflated; recycled cells keep it.
        layoutParams.width = this.imageWidth;
        layoutParams.height = this.imageHeight;
        holder.imageView.setLayoutParams(layoutParams);
    }

    private void bindHolder(ImageGridHolder holder, View convertView, int position) {
        ComponentImageData data = this.images.get(position);
        if (!(data == null || data.mCompImage == null || data.mCompImage.photo == null)) {
            // The background color is set before any image load, from the photo's bgColor cast to
            // int.
            holder.imageView.setBackgroundColor((int) data.mCompImage.photo.bgColor);
            if (data.mCompImage.photo.urls != null) {
                // Prefers URL entry 2 and falls back to entry 1 when that is null; if neither
                // gives a non-empty url, no image load is started.
                PhotoURL photoUrl = data.mCompImage.photo.urls.get(2);
                if (photoUrl == null) {
                    photoUrl = data.mCompImage.photo.urls.get(1);
                }
                if (!(photoUrl == null || TextUtils.isEmpty(photoUrl.url))) {
                    holder.imageView.setAsyncImageUrl(photoUrl.url);
                }
            }
        }
    }
}
