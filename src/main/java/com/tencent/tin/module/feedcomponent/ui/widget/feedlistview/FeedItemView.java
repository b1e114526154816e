/*
 * Renders one feed row: author avatar and name, a date or follow toggle, description, a single
 * photo or a swipeable photo pager, title, and like and comment counts. The view type passed to
 * the constructor (1 for the pager, anything else for a single photo) fixes the layout and which
 * photo fields exist, and every later switch on viewType relies on it. bind stamps enterTime,
 * fills the widgets and hands feed and position to the gesture listener. recycle cancels image
 * work and sends a stat event if the row stayed bound at least 500 ms. Touches on the photo area
 * go through a GestureDetector to FeedGestureListener, which reaches back into the package-private
 * fields here.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import QUALEBEX.Batch;
import QUALEBEX.Feed;
import QUALEBEX.Photo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.component.image.DisplayOptions;
import com.tencent.component.image.ImageRequest;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.CountFormatter;
import com.tencent.tin.common.util.DateTimeUtils;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.module.feedcomponent.ui.adapter.FeedAdapter;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim.JazzyViewPager;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedPhotosAnim.PhotoPagerAdapter;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.feedview.FeedSimpleImageView;
import com.tencent.tin.widget.imageView.TinAvatarImageView;

import java.util.Random;

public class FeedItemView extends LinearLayout implements Dismissible, ItemHolder<Feed> {

    private Feed feed;
    /**
     * 0 is a single photo and 1 is the photo pager; set once in the constructor and read by
     * recycle and the gesture listener.
     */
    int viewType;

    private TinAvatarImageView avatar;
    private TextView nicknameView;
    private ImageView deleteButton;
    private TextView dateView;
    ImageView followView;
    private TextView descriptionView;

    JazzyViewPager viewPager;
    private PhotoPagerAdapter photoAdapter;
    private FeedSimpleImageView singlePhotoView;
    /**
     * Looked up from a different id for each view type; like overlays are added to it and its size
     * bounds where they may appear.
     */
    FrameLayout photoContainer;

    private TextView albumTitleView;
    private TextView likeCountView;
    private TextView commentCountView;
    private ImageButton shareButton;
    ImageButton likeButton;
    private ImageButton commentButton;

    private View dividerView;
    Drawable likeIcon = getResources().getDrawable(FeedComponentDrawables.icon_animation_like_big);
    /**
     * Shared source of the random tilt that FeedGestureListener gives each like overlay.
     */
    Random random = new Random();
    private FeedGestureListener gestureListener;
    GestureDetector gestureDetector;

    FeedAdapter feedListViewAdapter;
    /**
     * When the double-tap guide was shown, or 0 for none; FeedGestureListener treats a single tap
     * within 500 ms of it as a like and then resets it to 0.
     */
    long doubleClickGuideTime = 0;
    /**
     * Set by bind; recycle measures how long the current feed stayed bound from this value.
     */
    private long enterTime;

    public void setOnDoubleClickNoobGuideTime(long doubleClickGuideTime) {
        this.doubleClickGuideTime = doubleClickGuideTime;
    }

    /**
     * Called when the row is reused: releases photo work for the current type, then reports an
     * impression event for the bound batch if it was bound at least 500 ms ago, e.g. bound at
     * t=1000 and recycled at t=1400 sends nothing.
     */
    @Override
    public void recycle() {
        // Stopping loading when view recycled.
        switch (viewType){
            case 0: // single photo

                // Drops the old image so the next feed bound here does not show it while its own
                // photo loads.
                singlePhotoView.setImageDrawable(null);
                // Only the asynchronous branch of loadPhotoImage stores this tag, so it can be
                // absent.
                Object req = singlePhotoView.getTag(FeedComponentIds.tag_image_request);
                if(req != null && req instanceof ImageRequest){
                    AppContext.getDownloader().cancel((ImageRequest)req);
                }
                break;

            case 1: // photo pager
                // The pager adapter releases its own pages.
                photoAdapter.recycle();
                break;

            default:
                break;
        }

        if(feed != null && feed.cellBatch != null && feed.cellBatch.batch != null) {
            Batch batch = feed.cellBatch.batch;
            if(getReadTime() >= 500) {
                StatReporter.reportIntEvent(batch.batchId, batch.adpos, batch.exp, feed.cellBatch.isRecommend);
            }
        }
    }

    private long getReadTime(){
        return System.currentTimeMillis() - enterTime;
    }

    /**
     * type picks the layout and photo widgets: 1 inflates the multi-photo pager layout and any
     * other value the single-photo layout.
     */
    public FeedItemView(Context context, int type) {
        super(context);

        viewType = type;
        int layout;
        switch (viewType){
            case 1: // photo pager
                layout = LayoutRes.tin_widget_feed_item_row_photos_multiple;
                break;

            default:
                layout = LayoutRes.tin_widget_feed_item_row_photos_single;
                break;
        }
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(layout, this, true);

        avatar = (TinAvatarImageView) findViewById(FeedComponentIds.feed_item_user_avatar);
        // 35 dp converted to pixels, e.g. 35 × 3.0 density = 105 px.
        avatar.setAvatarSize((int) (35 * getResources().getDisplayMetrics().density));
        nicknameView = (TextView) findViewById(FeedComponentIds.feed_item_nickname);
        deleteButton = (ImageView) findViewById(FeedComponentIds.feed_item_delete);
        dateView = (TextView) findViewById(FeedComponentIds.feed_item_date);
        followView = (ImageView) findViewById(FeedComponentIds.feed_follow);
        descriptionView = (TextView) findViewById(FeedComponentIds.feed_item_description);

        // Created before the photo views are wired, because both touch listeners below forward
        // events to gestureDetector.
        gestureListener = new FeedGestureListener(this);
        gestureDetector = new GestureDetector(getContext(), gestureListener);

        switch (viewType){
            case 1: // photo pager
                photoContainer = (FrameLayout) findViewById(FeedComponentIds.viewpager_container);
                viewPager = (JazzyViewPager) findViewById(FeedComponentIds.feed_item_followlayout);
                setupPhotoPager();
                // This listener feeds the detector but returns false so the pager still swipes,
                // while the single-photo container's listener consumes every event.
                viewPager.setOnTouchListener(new PagerTouchListener(this));
                break;

            default:
                singlePhotoView = (FeedSimpleImageView) findViewById(FeedComponentIds.feed_item_photos_pager_image);
                photoContainer = (FrameLayout) findViewById(FeedComponentIds.feed_item_image_container);
                photoContainer.setOnTouchListener(new ImageTouchListener(this));
                break;
        }

        albumTitleView = (TextView) findViewById(FeedComponentIds.feed_item_photoalbum_title);
        likeCountView = (TextView) findViewById(FeedComponentIds.feed_item_like_count);
        commentCountView = (TextView) findViewById(FeedComponentIds.feed_item_comment_count);
        shareButton = (ImageButton) findViewById(FeedComponentIds.feed_item_share);
        likeButton = (ImageButton) findViewById(FeedComponentIds.feed_item_like);
        commentButton = (ImageButton) findViewById(FeedComponentIds.feed_item_comment);

        dividerView = findViewById(FeedComponentIds.feed_divider);

        setOrientation(VERTICAL);
        setClickable(true);
        setBackgroundResource(FeedComponentDrawables.item_background);
    }

    /**
     * Offscreen limit 2 keeps two pages on each side alive; the page margin waits for a global
     * layout because it depends on the pager's measured width.
     */
    private void setupPhotoPager() {
        photoAdapter = new PhotoPagerAdapter(viewPager);
        viewPager.setAdapter(photoAdapter);
        ViewTreeObserver treeObserver = viewPager.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new LayoutListener(this));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.ZoomIn);
    }

    public void setFeedListViewAdapter(FeedAdapter adapter){
        feedListViewAdapter = adapter;
    }

    /**
     * position must be an Integer, as it is cast to int; a null feed only clears the stored feed,
     * stamps enterTime and sets the divider, leaving the widgets showing the previous feed.
     */
    @Override
    public void bind(Feed feed, Object position, boolean isLoading) {

        enterTime = System.currentTimeMillis();
        this.feed = feed;

        // The top row hides its divider, so no line appears above the first item.
        if((int)position == 0){
            dividerView.setVisibility(GONE);
        }else{
            dividerView.setVisibility(VISIBLE);
        }

        if(feed != null){
            if(feed.cellOwner != null && feed.cellOwner.profile != null){
                // A null logo or nickname keeps the image or text left by the previous bind of
                // this reused view.
                if(feed.cellOwner.profile.logo != null){
                    avatar.setAvatarUrl(feed.cellOwner.profile.logo);
                    avatar.setBadge(feed.cellOwner.profile.role, true);
                }
                if(feed.cellOwner.profile.nickname != null){
                    nicknameView.setText(feed.cellOwner.profile.nickname);
                }
                // Delete is shown only on the signed-in account's own feeds; a missing profile
                // leaves its visibility as it was.
                if(feed.cellOwner.profile.uid != AppContext.getAccount().getUid()){
                    deleteButton.setVisibility(GONE);
                }else{
                    deleteButton.setVisibility(VISIBLE);
                }
            }
            if(feed.cellComm != null){
                String dateAndTime = DateTimeUtils.formatDateAndTime(feed.cellComm.timestamp);
                dateView.setText(dateAndTime);
            }

            // Recommended feeds swap the date for a follow toggle and hide delete, even for one's
            // own feed.
            if(feed.cellBatch != null && feed.cellBatch.isRecommend == 1){
                // A new listener per bind captures this feed, so a click follows the author shown
                // now; that listener reads cellOwner.profile without a check.
                followView.setOnClickListener(new FollowClickListener(this,feed));
                followView.setSelected(feed.cellOwner != null && feed.cellOwner.profile != null && feed.cellOwner.profile.hasFollowed == 1);
                followView.setVisibility(VISIBLE);
                dateView.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
            }else{
                followView.setVisibility(GONE);
                dateView.setVisibility(VISIBLE);
            }

            if(feed.cellSummary != null && !TextUtils.isEmpty(feed.cellSummary.text)){
                if(descriptionView.getVisibility() != View.VISIBLE){
                    descriptionView.setVisibility(View.VISIBLE);
                }
                descriptionView.setText(feed.cellSummary.text);
            }else{
                if(descriptionView.getVisibility() != View.GONE){
                    descriptionView.setVisibility(View.GONE);
                }
            }

            switch (viewType){
                case 1: // photo pager
                    if(feed.cellPhoto != null &&  feed.cellPhoto.photoList != null){
                        // feed.cellComm is read without a check in both branches, so pager feeds
                        // need it; a missing photo list is passed on as null.
                        photoAdapter.bindPhotos(getTitle(feed), feed.cellPhoto.photoList, feed.cellComm.feedID, (int) position, isLoading);
                    }else{
                        photoAdapter.bindPhotos( getTitle(feed), null, feed.cellComm.feedID, (int) position, isLoading);
                    }
                    break;

                default:
                    // Setting albumTitleView always.
                    albumTitleView.setText(getTitle(feed));

                    // Requires a non-empty photoList; an empty list hides the container. Only the
                    // first photo is shown.
                    if(feed.cellPhoto != null &&  feed.cellPhoto.photoList != null && !feed.cellPhoto.photoList.isEmpty() && feed.cellPhoto.photoList.get(0) != null){

                        if(photoContainer.getVisibility() != View.VISIBLE){
                            photoContainer.setVisibility(View.VISIBLE);
                        }

                        Photo photo = feed.cellPhoto.photoList.get(0);
                        // Unpack the packed 0xRRGGBB colour and drop any alpha: bgColor 0x33AADD
                        // gives red 0x33, green 0xAA and blue 0xDD.
                        int red = ((int )photo.bgColor & 0x00FF0000) >> 16;
                        int green = ((int) photo.bgColor & 0x0000FF00) >> 8;
                        int blue = (int) photo.bgColor & 0x000000FF;

                        singlePhotoView.setBackgroundColor(Color.rgb(red,green,blue));
                        loadPhotoImage(singlePhotoView, photo, isLoading);
                    }else{
                        if(photoContainer.getVisibility() != View.GONE){
                            photoContainer.setVisibility(View.GONE);
                        }
                    }
                    break;
            }

            // FeedGestureListener reads this feed and position on the next tap.
            gestureListener.setFeed(feed);
            gestureListener.setPosition((int) position);

            // Without a batch the counts and like button keep the values from the previous bind.
            if(feed.cellBatch != null){
                if(feed.cellBatch.batch != null){
                    bindCounts(feed);
                }
            }
        }
    }

    /**
     * Null when the feed has no title cell; setText with null shows empty text.
     */
    private String getTitle(Feed feed){
        return feed.cellTitle != null ? feed.cellTitle.title : null;
    }

    /**
     * Only the entry returned by photo.urls.get(1) is loaded; nothing is requested when it is null
     * or its url is empty.
     */
    private void loadPhotoImage(FeedSimpleImageView imageView, Photo photo, boolean isLoading){
        if(photo != null && photo.urls != null && photo.urls.get(1) != null && !TextUtils.isEmpty(photo.urls.get(1).url)){
            String url = photo.urls.get(1).url;
            DisplayOptions options = new DisplayOptions();
            // The measured size, which is zero before the first layout pass, is the decode size
            // hint.
            options.width = imageView.getMeasuredWidth();
            options.height = imageView.getMeasuredHeight();
            // The url tag marks which image this view wants now; PhotoLoadListener compares
            // against it to drop results for a feed that has since been replaced.
            imageView.setTag(url);

            // With isLoading the downloader's direct result is shown at once, a null drawable
            // leaves the view unchanged, and no request is stored for recycle to cancel.
            if(isLoading){
                Drawable drawable = AppContext.getDownloader().load(url, options).getDrawable();
                showDrawable(imageView, drawable);
            }else{
                // Asynchronous load; the listener shows the result if the view still wants this url.
                ImageRequest req = AppContext.getDownloader().load(url, new PhotoLoadListener(this, imageView, url), options);
                imageView.setTag(FeedComponentIds.tag_image_request, req);
            }
        }
    }

    /**
     * A null drawable never clears the image already shown.
     */
    final void showDrawable(FeedSimpleImageView view, Drawable drawable){
        if(drawable != null){
            view.setImageDrawable(drawable);
        }
    }

    public void setLogoOnClickListener(View.OnClickListener onClickListener) {
        avatar.setOnClickListener(onClickListener);
    }

    public void setNicknameOnClickListener(View.OnClickListener nicknameView){
        this.nicknameView.setOnClickListener(nicknameView);
    }
    public void setDeleteOnClickListener(View.OnClickListener deleteButton){
        this.deleteButton.setOnClickListener(deleteButton);
    }
    public void setTitleOnClickListener(View.OnClickListener albumTitleView){
        this.albumTitleView.setOnClickListener(albumTitleView);
    }
    public void setLikeCountsOnclickListener(View.OnClickListener likeCountView){
        this.likeCountView.setOnClickListener(likeCountView);
    }
    public void setCommentCountsOnclickListener(View.OnClickListener commentCountView){
        this.commentCountView.setOnClickListener(commentCountView);
    }
    public void setShareOnclickListener(View.OnClickListener shareButton){
        this.shareButton.setOnClickListener(shareButton);
    }
    public void setLikeOnclickListener(View.OnClickListener likeButton){
        this.likeButton.setOnClickListener(likeButton);
    }
    public void setCommentOnclickListener(View.OnClickListener commentButton){
        this.commentButton.setOnClickListener(commentButton);
    }

    /**
     * Zero or a negative count hides the label with GONE, freeing its space, while setCommentCount
     * uses INVISIBLE and keeps it.
     */
    public void setLikeCount(int count){

        if(count <= 0){
            if(likeCountView.getVisibility() == VISIBLE){
                likeCountView.setVisibility(GONE);
            }
        }else{
            if(likeCountView.getVisibility() != VISIBLE){
                likeCountView.setVisibility(VISIBLE);
            }
            likeCountView.setText(String.format("%s 赞", CountFormatter.format(count)));
        }
    }

    public void setCommentCount(int count){
        if(count <= 0){
            if(commentCountView.getVisibility() == VISIBLE){
                // Only a visible label is hidden; a label that is already GONE stays GONE.
                commentCountView.setVisibility(INVISIBLE);
            }
        }else{
            if(commentCountView.getVisibility() != VISIBLE){
                commentCountView.setVisibility(VISIBLE);
            }
            commentCountView.setText(String.format("%s 评", CountFormatter.format(count)));
        }
    }

    /**
     * feed.cellBatch.batch must be non-null; bind checks it before calling.
     */
    public void bindCounts(Feed feed){
        setLikeCount(feed.cellBatch.batch.likeNum);
        setCommentCount(feed.cellBatch.batch.commentNum);
        likeButton.setSelected(feed.cellBatch.batch.hasLike == 1);
    }

    /**
     * Only the pager layout has a viewPager, so single-photo rows ignore the list view.
     */
    public void setListView(ListView listView) {
        if(viewPager != null){
            viewPager.setListView(listView);
        }
    }

    public View getImageContainer(){
        return photoContainer;
    }
}
