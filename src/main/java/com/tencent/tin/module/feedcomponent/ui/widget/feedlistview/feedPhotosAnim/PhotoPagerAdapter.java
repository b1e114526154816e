/*
 * Feeds a JazzyViewPager with up to ten photo pages and reuses page views through
 * RecyclingPagerAdapter. bindPhotos stores the list and load settings and resets the pager.
 * getView then inflates or reuses a page and registers it with the pager by position, and
 * bindPageView sets its title, overflow caption, background colour and image. Images go through
 * loadImage, which either reads the loader's cache or starts a request whose ImageLoadCallback
 * calls back into retryLoadImage and showDrawable. The view's plain tag holds the URL it currently
 * shows, and the tag_image_seq tag counts attempts, so retryLoadImage reloads an image at most
 * once.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim;

import QUALEBEX.Photo;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.FeedComponentDimens;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedSimpleImageView;

import java.util.List;

public class PhotoPagerAdapter extends RecyclingPagerAdapter implements Dismissible {

    final String logTag = PhotoPagerAdapter.class.getSimpleName();

    ViewPager.OnPageChangeListener pageListener;

    /**
     * When true, pages are bound with network loads regardless of cacheOnly, and each page
     * selection loads the current page and its neighbours; bindPhotos resets it to false.
     */
    boolean skipImageLoad;

    private List<Photo> photos;
    private String title;
    private String sourceId;
    private JazzyViewPager viewPager;
    private LayoutInflater inflater;

    private int loadFlags;
    private float pageMargin;
    private boolean cacheOnly;

    public PhotoPagerAdapter(JazzyViewPager pager) {
        pageListener = new PageChangeListener(this);
        this.viewPager = pager;
        this.inflater = LayoutInflater.from(pager.getContext());
        // Registers PageChangeListener so that page selections reach onPageSelected.
        this.viewPager.setOnPageChangeListener(pageListener);
        pageMargin = this.viewPager.getResources().getDimensionPixelOffset(FeedComponentDimens.feed_image_margin)
                + this.viewPager.getResources().getDimensionPixelOffset(FeedComponentDimens.feed_viewpager_margin);
    }

    public void bindPhotos(String title, List<Photo> photoList, String sourceId, int loadFlags,
                           boolean cacheOnly) {

        this.title = title;
        this.photos = photoList;
        this.sourceId = sourceId;
        this.loadFlags = loadFlags;
        this.cacheOnly = cacheOnly;
        this.skipImageLoad = false;
        // The pager is notified first so it sees the new count before the current item is reset to
        // page 0; a null or empty list skips the reset.
        notifyDataSetChanged();
        if (photos != null && photos.size() > 0) {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void recycle() {
        TimeTracer.TimeRecord tr = TimeTracer.begin(logTag + "@onRecycled--");
        int count = getCount();
        PhotoViewHolder holder = null;
        for (int i = 0; i < count; i++) {
            View view = viewPager.findViewForPosition(i);
            if (view != null && view.getTag() != null && view.getTag() instanceof PhotoViewHolder) {
                holder = (PhotoViewHolder) view.getTag();
            }
        }
        TimeTracer.end(tr);
    }

    @Override
    public int getCount() {
        // Capped at ten pages: 15 photos give 10, 3 photos give 3, and a null list gives 0.
        return photos != null ? (photos.size() > 10 ? 10 : photos.size()) : 0;
    }

    @Override
    protected void onViewRecycled(View view) {
    }

    @Override
    protected View getView(View view, int position) {
        TimeTracer.TimeRecord tr = TimeTracer.begin(logTag + "@getview---position=" + position);
        PhotoViewHolder holder = null;
        // A null view means the recycle pool was empty, so a page is inflated and its child views
        // are cached in a holder stored as the view's tag; a reused view gets its holder back from
        // that tag.
        if (view == null) {
            view = inflater.inflate(LayoutRes.tin_widget_feed_photos_pager, null);
            holder = new PhotoViewHolder(this);
            holder.imageView = (FeedSimpleImageView) view.findViewById(FeedComponentIds.feed_item_photos_pager_image);
            holder.floatingLayer = view.findViewById(FeedComponentIds.feed_pager_floating_layer);
            holder.titleView = (TextView) view.findViewById(FeedComponentIds.feed_item_photoalbum_title);
            holder.detailView = (TextView) view.findViewById(FeedComponentIds.feed_photos_2_detail);
            view.setTag(holder);
        } else {
            holder = (PhotoViewHolder) view.getTag();
        }

        holder.position = position;
        // Registering the view lets findViewForPosition find it later in preloadPage and recycle.
        viewPager.setViewForPosition(view, position);
        // position is below getCount, which never exceeds photos.size(), so this index is in
        // range.
        Photo photo = photos.get(position);
        bindPageView(holder, photo, position);
        TimeTracer.end(tr);
        return view;
    }

    private void bindPageView(PhotoViewHolder holder, Photo photo, int position) {
        // Only the first page shows the album title and floating layer; every other page hides
        // both, which also clears them from a reused view that was page 0.
        if (position == 0) {
            holder.titleView.setText(title);
            if (holder.titleView.getVisibility() != View.VISIBLE) {
                holder.titleView.setVisibility(View.VISIBLE);
            }
            if (holder.floatingLayer.getVisibility() != View.VISIBLE) {
                holder.floatingLayer.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.titleView.getVisibility() != View.GONE) {
                holder.titleView.setVisibility(View.GONE);
            }
            if (holder.floatingLayer.getVisibility() != View.GONE) {
                holder.floatingLayer.setVisibility(View.GONE);
            }
        }


        // With more than ten photos, the last page shown (index 9) carries a caption with the
        // total count and a foreground drawable; other pages clear both so reused views don't keep
        // them.
        if (photos.size() > 10 && position == 9) {
            holder.detailView.setText(String.format("查看全部 %d 张 >", photos.size()));
            if (holder.detailView.getVisibility() != View.VISIBLE) {
                holder.detailView.setVisibility(View.VISIBLE);
            }
            holder.imageView.setForeground(FeedComponentDrawables.fg_feed_last_pager_foreground);
        } else {
            if (holder.detailView.getVisibility() != View.GONE) {
                holder.detailView.setVisibility(View.GONE);
            }
            holder.imageView.setForeground(null);
        }

        // Only the low 24 bits are used: a bgColor of 0xFF336699 gives r=51, g=102, b=153, and
        // Color.rgb makes the result fully opaque.
        int r = ((int) photo.bgColor & 0x00ff0000) >> 16;
        int g = ((int) photo.bgColor & 0x0000ff00) >> 8;
        int b = ((int) photo.bgColor & 0x000000ff);
        holder.imageView.setBackgroundColor(Color.rgb(r, g, b));

        onPageChanged();
        // With skipImageLoad set, the bind always goes to the network and ignores cacheOnly.
        if (!skipImageLoad) {
            loadPhotoImage(holder.imageView, photo, cacheOnly);
        } else {
            loadPhotoImage(holder.imageView, photo, false);
        }
    }

    /**
     * Loads the current page, the next page if its index is below getCount, and the previous page
     * if its index is above 0; each one loads only if it already has a registered view.
     */
    public void loadVisiblePages() {
        int index = viewPager.getCurrentItem();
        preloadPage(index);
        if (index - 1 > 0) {
            preloadPage(index - 1);
        }
        if (index + 1 < getCount()) {
            preloadPage(index + 1);
        }
    }

    final void onPageChanged() {
    }

    /**
     * Does nothing for a position with no registered view; this path always loads from the
     * network.
     */
    private void preloadPage(int index) {
        View view = viewPager.findViewForPosition(index);
        if (view != null && view.getTag() instanceof PhotoViewHolder) {
            PhotoViewHolder holder = (PhotoViewHolder) view.getTag();
            Photo photo = photos.get(index);
            loadPhotoImage(holder.imageView, photo, false);
        }
    }

    private void loadPhotoImage(FeedSimpleImageView imageView, Photo photo, boolean onlyCache) {
        // A photo with no non-empty URL at entry 1 of its urls is not loaded, and the view keeps
        // whatever it already shows.
        if (photo == null || photo.urls == null || photo.urls.get(1) == null || TextUtils.isEmpty(photo.urls.get(1).url)) {
            return;
        }
        String url = photo.urls.get(1).url;
        // Resets the attempt counter to 1, so each fresh bind gets its own retry.
        imageView.setTag(FeedComponentIds.tag_image_seq, 1);
        loadImage(imageView, url, onlyCache);
    }

    private void loadImage(FeedSimpleImageView imageView, String url, boolean onlyCache) {
        // If the same URL is already displayed there is nothing to do, which keeps rebinding and
        // preloading from clearing and refetching the image.
        if (url.equals(imageView.getTag()) && imageView.getDrawable() != null) {
            return;
        }

        // Cleared before loading so a recycled view doesn't show another photo while this one
        // loads.
        imageView.setImageDrawable(null);

        final DisplayOptions options = new DisplayOptions();
        options.tag = loadFlags;
        // The measured size is passed as the target size; a view not yet measured gives 0 here.
        options.width = imageView.getMeasuredWidth();
        options.height = imageView.getMeasuredHeight();
        // The URL tag is set before the request so that ImageLoadCallback can detect a view later
        // rebound to a different URL.
        imageView.setTag(url);
        Logger.d(logTag, "onImageLoaded -- onlyCash=" + onlyCache);
        if (onlyCache) {
            // Cache-only mode shows the cached image synchronously and starts no request, so no
            // callback or retry follows.
            showDrawable(imageView, AppContext.getDownloader().getCachedImage(url, options).getDrawable());
        } else {
            ImageRequest imageRequest = AppContext.getDownloader().loadImage(url, new ImageLoadCallback(this, imageView, url, onlyCache), options);
            imageView.setTag(FeedComponentIds.tag_image_request, imageRequest);
        }
    }

    void retryLoadImage(FeedSimpleImageView imageView, String url, boolean onlyCache) {
        // tag_image_seq is 1 after loadPhotoImage and 2 after a retry, so the reload happens once;
        // a view without the tag is never retried, and nothing happens without a network
        // connection.
        Object tag = imageView.getTag(FeedComponentIds.tag_image_seq);
        // retry only once per image
        if (NetworkUtils.isNetworkAvailable(imageView.getContext()) && tag != null && (Integer) tag < 2) {
            imageView.setTag(FeedComponentIds.tag_image_seq, 2);
            loadImage(imageView, url, onlyCache);
        }
    }

    /**
     * A null drawable leaves the view as it is, which after loadImage means empty.
     */
    void showDrawable(FeedSimpleImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }

}
