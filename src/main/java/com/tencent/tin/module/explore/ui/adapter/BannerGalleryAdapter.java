/*
 * Supplies banner cover images to a gallery-style AdapterView and makes a list of two or more
 * banners look endless, by reporting Integer.MAX_VALUE items and mapping each position back into
 * the list with wrapPosition. The cover width and height must be set before rows are created,
 * because bindView reads them once when a row view is inflated. setBanners swaps the list and
 * triggers a redraw. Each row keeps a CoverHolder in its view tag, so the view lookup runs only on
 * inflation.
 */
package com.tencent.tin.module.explore.ui.adapter;

import QUALEBEX.Banner;
import QUALEBEX.PhotoURL;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.explore.ExploreIds;
import com.tencent.tin.module.explore.LayoutResourceIds;

import java.util.ArrayList;

public class BannerGalleryAdapter extends BaseAdapter {
    /**
     * The caller's list is held as given, not copied, and every lookup reads it directly.
     */
    private ArrayList<Banner> banners;

    private LayoutInflater inflater = LayoutInflater.from(AppContext.getApplication());
    /**
     * Stays zero until a setter runs, and is applied only when a row is first inflated, so a later
     * change does not resize rows that already exist.
     */
    private int width = 0;
    private int height = 0;

    @Override
    public Object getItem(int position) {
        return getBanner(position);
    }

    public void setBanners(ArrayList<Banner> banners) {
        this.banners = banners;

        notifyDataSetChanged();
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        CoverHolder holder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder comes
        // back from the tag set below.
        if (convertView == null) {
            view = inflater.inflate(LayoutResourceIds.tin_widget_recommend_gallery_cover_item, parent, false);
            holder = new CoverHolder();

            bindView(holder, view);

            view.setTag(holder);
        } else {
            holder = (CoverHolder) view.getTag();
        }

        Banner banner = getBanner(position);
        if (banner != null && banner.cover != null && banner.cover.urls != null) {
            // The entry at index 1 of the cover's URL list is the one displayed.
            PhotoURL url = banner.cover.urls.get(1);
            // With no usable URL the image view is not touched, so a recycled row keeps the image
            // it last showed.
            if (url != null && !TextUtils.isEmpty(url.url)) {
                holder.cover.setAsyncImage(url.url);
            }
        }

        return view;
    }

    private void bindView(CoverHolder holder, View view) {
        holder.cover = (AsyncImageView) view.findViewById(ExploreIds.recommendBannerItemCover);
        // The same configured size goes to the image loader's clip option and, below, to the
        // view's layout params.
        holder.cover.getAsyncOptions().setClipSize(width, height);
        holder.cover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.cover.getLayoutParams();
        // If the view carries no layout params, its inflated size is left as it is.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;

            holder.cover.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getCount() {
        // Zero or one banner reports the real count, so a single banner cannot scroll. Two or more
        // report Integer.MAX_VALUE, and getBanner wraps each position; for example, with 3 banners
        // position 7 shows banner 7 % 3 = 1.
        int count = 0;
        if (banners == null || banners.isEmpty()) {
            count = 0;
        } else if (banners.size() == 1) {
            count = 1;
        } else {
            count = Integer.MAX_VALUE;
        }

        return count;
    }

    /**
     * Returns null when no list has been set; otherwise the position is wrapped first, so any
     * large gallery position maps onto a real banner.
     */
    public Banner getBanner(int position) {
        Banner banner = null;
        if (this.banners == null) {
            banner = null;
        } else {
            int wrappedPosition = wrapPosition(position);
            banner = banners.get(wrappedPosition);
        }

        return banner;
    }

    @Override
    public long getItemId(int position) {
        // The id is the unwrapped position, so repeats of the same banner get distinct ids.
        return position;
    }

    /**
     * The gallery position now selected (unwrapped), kept as the gallery reports it.
     */
    int selectedPosition;

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Use this rather than getCount for the true number of banners, since getCount may be
     * Integer.MAX_VALUE.
     */
    public int getBannerCount() {
        return banners == null ? 0 : banners.size();
    }

    private int wrapPosition(int position) {
        int wrapedPosition = 0;
        // Any negative position maps to the last banner, and other positions take the remainder;
        // for example, with 4 banners, -1 and -5 both give 3, and 9 gives 1.
        wrapedPosition = position < 0 ? banners.size() - 1 : position % banners.size();

        return wrapedPosition;
    }
}
