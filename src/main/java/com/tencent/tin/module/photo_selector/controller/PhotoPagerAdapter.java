/*
 * Supplies the preview pager with one page per entry of the fragment's image list, and reuses page
 * views through a ViewPool so that views removed in destroyItem come back in instantiateItem. Each
 * page is tagged with its position, and its image view is bound to the fragment's pager with this
 * adapter as gesture and double-tap listener. Page selection updates the fragment's "n / total"
 * counter. When scrolling settles at state 0, the zoom and pan of every off-screen page is reset.
 * The fragment's images, pager, inflater and selection state are read from the fragment on each
 * call rather than copied.
 */
package com.tencent.tin.module.photo_selector.controller;

import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.tin.common.util.ExifUtils;
import com.tencent.tin.module.photo_selector.DrawableIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorLayoutIds;
import com.tencent.tin.module.photo_selector.PhotoSelectorViewIds;
import com.tencent.tin.module.photo_selector.grouping.TouchDispatcher;
import com.tencent.tin.module.photo_selector.grouping.TouchListener;
import com.tencent.tin.module.photo_selector.views.AsyncMultiTransformImageView;
import com.tencent.tin.module.photo_selector.views.PageChangeListener;
import com.tencent.tin.module.photo_selector.views.ViewPagerAdapter;
import com.tencent.tin.proxy.photo_selector.TinLocalImageInfo;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class PhotoPagerAdapter extends ViewPagerAdapter implements PageChangeListener, TouchDispatcher, TouchListener {

    /**
     * Holds page views detached in destroyItem; obtain returning null means none is free, and a
     * new view must be inflated.
     */
    private ViewPool viewPool;
    final PhotoPreviewFragment fragment;
    /**
     * Last state passed to onPageScrollStateChanged; starts at 0.
     */
    private int scrollState;

    public PhotoPagerAdapter(PhotoPreviewFragment photoPreviewFragment) {
        this.fragment = photoPreviewFragment;
        this.viewPool = new ViewPool(this);
        this.scrollState = 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages rather than failing.
        if (this.fragment.images == null) {
            return 0;
        }
        return this.fragment.images.size();
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public Object instantiateItem(View view, int position) {
        View itemView = this.viewPool.obtain();
        if (itemView == null) {
            itemView = this.fragment.inflater.inflate(PhotoSelectorLayoutIds.tin_item_local_photoviewer, (ViewGroup) null);
        }
        // onPageScrollStateChanged reads this Integer position tag to tell off-screen pages from
        // the current one, so every page must carry it.
        itemView.setTag(Integer.valueOf(position));
        AsyncMultiTransformImageView asyncMultiTransformImageView = (AsyncMultiTransformImageView) itemView.findViewById(PhotoSelectorViewIds.ImgViewPhoto);
        asyncMultiTransformImageView.setViewPager(this.fragment.pager);
        ((ViewGroup) view).addView(itemView);
        asyncMultiTransformImageView.setOnGestureListener(this);
        asyncMultiTransformImageView.setOnDoubleTapListener(this);
        asyncMultiTransformImageView.setIsLongpressEnabled(true);
        asyncMultiTransformImageView.setTransformEnabled(true);
        TinLocalImageInfo imageInfo = getImageInfo(position);
        ImageView selectButton = (ImageView) itemView.findViewById(PhotoSelectorViewIds.image_selected_button);
        if (imageInfo != null) {
            // The decode size falls back to the screen size when the file cannot be opened or
            // already fits within the limit.
            int width = this.fragment.screenWidth;
            int height = this.fragment.screenHeight;
            FileInputStream stream = null;
            try {
                // The stream is only opened to learn whether the file is readable; decodeBounds
                // reads the bounds again from the path, and the finally block closes the stream.
                stream = new FileInputStream(imageInfo.getPath());
            } catch (FileNotFoundException e) {
            }
            if (stream != null) {
                try {
                    BitmapFactory.Options options = ExifUtils.decodeBounds(imageInfo.getPath());
                    // Scale large images down so neither side exceeds 2048 pixels
                    if (options.outHeight > 2048 || options.outWidth > 2048) {
                        // Adding 2 to the quotient shrinks more than strictly needed: a 4000 x
                        // 3000 photo gives 4000 / 2048 = 1, so the divisor is 3 and it decodes at
                        // 1333 x 1000.
                        int divisor = Math.max(options.outHeight, options.outWidth) / 2048 + 2;
                        width = options.outWidth / divisor;
                        height = options.outHeight / divisor;
                    }
                } finally {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
            asyncMultiTransformImageView.getAsyncOptions().setDecodeSize(width, height);
            asyncMultiTransformImageView.getAsyncImageIndex(imageInfo.getPath());
            // A selected image shows the fragment's own drawable for it; any other image shows the
            // default select icon.
            if (this.fragment.isSelected(imageInfo)) {
                selectButton.setImageDrawable(this.fragment.getSelectedDrawable(imageInfo));
            } else {
                selectButton.setImageResource(DrawableIds.btn_selectphoto_select_new);
            }
            selectButton.setOnClickListener(this.fragment.selectClickListener);
        }
        // The tag is set even when imageInfo is null, so a recycled page never keeps the previous
        // image's info on its button.
        selectButton.setTag(imageInfo);
        return itemView;
    }

    @Override
    public void destroyItem(View view, int position, Object object) {
        ((ViewGroup) view).removeView((View) object);
        this.viewPool.recycle((View) object);
    }

    @Override
    public void finishUpdate(View view) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so with ten images the first page reads "1 / 10".
        this.fragment.numberButton.setText((position + 1) + " / " + getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        // Neighbouring pages are reset only when the scroll comes to rest, so a page swiped away
        // comes back at its fitted zoom while the current page keeps its transform.
        if (state == 0) {
            int childCount = this.fragment.pager.getChildCount();
            int currentItem = this.fragment.pager.getCurrentItem();
            for (int index = 0; index < childCount; index++) {
                View childAt = this.fragment.pager.getChildAt(index);
                // Relies on the Integer tag from instantiateItem; a child without one would throw
                // here.
                if (((Integer) childAt.getTag()).intValue() != currentItem) {
                    AsyncMultiTransformImageView asyncMultiTransformImageView = (AsyncMultiTransformImageView) childAt.findViewById(PhotoSelectorViewIds.ImgViewPhoto);
                    // Pages whose image has not loaded yet have nothing to reset.
                    if (asyncMultiTransformImageView != null && asyncMultiTransformImageView.getDrawable() != null) {
                        asyncMultiTransformImageView.resetTransform();
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchStart(MotionEvent motionEvent) {
        // Closes the screen through the host's back handling and returns true; returns false when
        // there is no host activity.
        LocalAlbumActivity localAlbumActivity = (LocalAlbumActivity) this.fragment.getHostActivity();
        if (localAlbumActivity == null) {
            return false;
        }
        localAlbumActivity.onBackPressed();
        return true;
    }

    @Override
    public boolean onTouchEnd(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchCancel(MotionEvent motionEvent) {
        return false;
    }

    public TinLocalImageInfo getImageInfo(int position) {
        if (this.fragment.images != null) {
            // An out-of-range position throws from the list rather than returning null.
            return this.fragment.images.get(position);
        }
        return null;
    }
}
