/*
 * Binds one Photo to a pager page: it shows or hides a caption with the picture count, sets the
 * photo's background colour as a placeholder, and loads the image. loadImage first asks the
 * downloader for a ready drawable. If none is ready and onlyCache is false, it starts an
 * asynchronous load whose ImageLoadListener stores drawable and calls applyDrawable. recycle
 * clears the image and cancels an unfinished request. init must run before bindItem, because it
 * sets the view fields that bindItem uses.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.debug.TimeTracer;
import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.feed.callback.FeedItemBinder;
import com.tencent.tin.module.feedcomponent.feed.view.FeedImageView;

public class PhotoPagerItem implements FeedItemBinder<Photo> {

    /**
     * Also used by ImageLoadListener as its log tag.
     */
    static final String TAG = PhotoPagerItem.class.getSimpleName();

    private View itemView;
    private FeedImageView image;
    private TextView descText;
    private ImageRequest imageRequest;

    /**
     * Package-private so ImageLoadListener and ImageSetRunnable can store and read the loaded
     * drawable.
     */
    Drawable drawable;

    @Override
    public void init(LayoutInflater inflater, ViewGroup vg) {
        itemView = inflater.inflate(LayoutRes.fragment_feed_pager_item, vg, false);
        image = (FeedImageView) itemView.findViewById(FeedComponentIds.feed_item_photos_pager_image);
        descText = (TextView) itemView.findViewById(FeedComponentIds.feed_photos_2_detail);
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    /**
     * Prefers the urls entry at 5 and falls back to the entry at 1, skipping an entry that is
     * missing or has an empty url; a null photo, null urls or two unusable entries give null.
     */
    private String pickImageUrl(Photo photo) {
        if (photo == null)
            return null;

        if (photo.urls != null) {
            PhotoURL pl = photo.urls.get(5);
            if (pl != null && !TextUtils.isEmpty(pl.url))
                return pl.url;

            PhotoURL pm = photo.urls.get(1);
            if (pm != null && !TextUtils.isEmpty(pm.url))
                return pm.url;
        }

        return null;
    }


    @Override
    public void bindItem(int position, Photo item, boolean onlyCache, Object extra
            , boolean showDesc, int picturesCount) {
        if (showDesc) {
            // The %d is filled with picturesCount, so a count of 12 puts 12 into the caption.
            descText.setText(String.format("查看全部 %d 张 >",picturesCount));
            // Visibility is changed only when it differs from the target, so repeated binds make
            // no redundant calls.
            if (descText.getVisibility() != View.VISIBLE) {
                descText.setVisibility(View.VISIBLE);
            }
        } else {
            if (descText.getVisibility() != View.GONE) {
                descText.setVisibility(View.GONE);
            }
        }

        // bgColor is narrowed to int and used as the placeholder colour until applyDrawable clears
        // the background.
        image.setBackgroundColor((int)item.bgColor);
        String imageUrl = pickImageUrl(item);
        showImage(imageUrl, onlyCache);
    }

    private void showImage(final String url, boolean onlyCache) {
        loadImage(url, onlyCache);
    }

    void applyDrawable(Drawable drawable) {
        // Ignores null and the drawable already shown; a new drawable also removes the placeholder
        // background.
        if (drawable != null && drawable != image.getDrawable()) {
            image.setBackgroundDrawable(null);
            image.setImageDrawable(drawable);
        }
    }

    @Override
    public void recycle() {
        image.setImageDrawable(null);
        drawable = null;
        // Only a request that has not finished is cancelled.
        if (imageRequest != null && !imageRequest.isFinished()) {
            imageRequest.cancel();
        }
    }

    private void loadImage(String url, boolean onlyCache) {
        TimeTracer.TimeRecord tr = TimeTracer.begin(String.format("loadImage onlyCash=" + onlyCache));
        // The previous image is cleared before the lookup, so a reused view does not show the old
        // photo while the new one loads.
        image.setImageDrawable(null);
        DisplayOptions options = new DisplayOptions();
        // The request asks for the view's measured size, which is 0 before the view has been laid
        // out.
        options.requestWidth = image.getMeasuredWidth();
        options.requestHeight = image.getMeasuredHeight();
        image.setTag(url);
        imageRequest = AppContext.getDownloader().getImage(url, options);
        // A non-null drawable on the request is applied at once and no asynchronous load is
        // started.
        drawable = imageRequest.getDrawable();
        if (drawable != null) {
            applyDrawable(drawable);
        } else {
            // With onlyCache true, a miss leaves only the background colour. Otherwise
            // imageRequest is replaced by the load request, so recycle() can cancel that load.
            if (!onlyCache)
                imageRequest = AppContext.getDownloader().loadImage
                        (url, new ImageLoadListener(this), options);
        }
        TimeTracer.end(tr);
    }
}
