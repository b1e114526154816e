/*
 * Turns gestures on a feed row's photo area into actions. A confirmed single tap opens the feed:
 * through the adapter for a single photo, or through the detail proxy with the pager's current
 * page for a multi-photo pager. A double tap, or a single tap soon after the double-tap guide,
 * plays a floating like icon and likes the batch. The owning FeedItemView supplies the views,
 * icon, random source and guide timestamp. setFeed and setPosition must run from bind before any
 * gesture arrives, since both handlers read feed without a null check.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import com.nineoldandroids.animation.AnimatorSet;

import com.nineoldandroids.view.ViewHelper;

import QUALEBEX.Feed;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.f.LikeProxyInterface;

class FeedGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FeedItemView owner;
    private Feed feed;
    private int position;

    FeedGestureListener(FeedItemView owner){
        this.owner = owner;
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {

        // Shortly after the double-tap guide, a single tap counts as a like.
        if (owner.doubleClickGuideTime != 0 && System.currentTimeMillis() - owner.doubleClickGuideTime < 500) {
            // Reset so only the first tap inside the 500 ms window becomes a like; a later single
            // tap falls through to normal navigation.
            owner.doubleClickGuideTime = 0;
            showLikeAnimation(e);
            return super.onSingleTapConfirmed(e);
        }

        // viewType is fixed in the FeedItemView constructor; any type other than 0 or 1 does
        // nothing on tap.
        switch (owner.viewType){
            case 0: // single photo
                owner.feedListViewAdapter.onItemClick(feed, position);
                break;

            case 1: // photo pager
                Bundle bundle = new Bundle();
                // INDEX is the pager's current page index, e.g. 2 when the third photo is showing.
                bundle.putInt("INDEX", owner.viewPager.getCurrentItem());
                // feed.cellComm is read without a check, so pager feeds must carry it.
                bundle.putString("BATCHID", feed.cellComm.feedID);
                bundle.putString("subActionType", "4");

                if(feed.cellOwner != null && feed.cellOwner.profile != null){
                    bundle.putLong("toUsrId", feed.cellOwner.profile.uid);
                }

                // Only the first board's template set id is sent; a missing or empty board list
                // leaves the key out.
                if(feed.cellBoard != null && feed.cellBoard.boardList != null && feed.cellBoard.boardList.size() > 0){
                    bundle.putInt("TEMPLATESET_ID", feed.cellBoard.boardList.get(0).templateSetId);
                }

                DetailProxyInterface.getInstance().openDetail(owner.getContext(), bundle);
                break;

            default:
                break;
        }
        return super.onSingleTapConfirmed(e);
    }

    /**
     * A double tap always animates and tries to like, whatever the guide timestamp.
     */
    public boolean onDoubleTap(MotionEvent e){
        showLikeAnimation(e);
        return super.onDoubleTap(e);
    }

    /**
     * A feed with cellBatch.batch must carry cellOwner.profile, since it is read here without a
     * check.
     */
    private void showLikeAnimation(MotionEvent e){

        ImageView like = new ImageView(owner.getContext());
        like.setImageDrawable(owner.likeIcon);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(owner.likeIcon.getIntrinsicWidth(), owner.likeIcon.getIntrinsicHeight());

        float x = e.getX();
        float y = e.getY();
        // Clamp the tap point so the icon stays fully inside the container: with a 100 px icon in
        // a 720 px wide container, x=20 becomes 50 and x=700 becomes 670, giving leftMargin 0 and
        // 620.
        if(x < owner.likeIcon.getIntrinsicWidth() / 2) x =  owner.likeIcon.getIntrinsicWidth() / 2;
        if(x > owner.photoContainer.getWidth() - owner.likeIcon.getIntrinsicWidth() / 2) x = owner.photoContainer.getWidth() - owner.likeIcon.getIntrinsicWidth() / 2;
        if(y < owner.likeIcon.getIntrinsicHeight() / 2) y = owner.likeIcon.getIntrinsicHeight() / 2;
        if(y > owner.photoContainer.getHeight() - owner.likeIcon.getIntrinsicHeight() / 2) y = owner.photoContainer.getHeight() -  owner.likeIcon.getIntrinsicHeight() / 2;

        params.leftMargin = (int) (x - owner.likeIcon.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - owner.likeIcon.getIntrinsicHeight() / 2);

        owner.photoContainer.addView(like, params);

        AnimatorSet set = new AnimatorSet();
        // Random tilt from -30 to 29 degrees, since nextInt(60) yields 0 to 59.
        ViewHelper.setRotation(like, owner.random.nextInt(60) - 30);
        ValueAnimator objectAnimator = ObjectAnimator.ofFloat(like, "scaleX", new float[]{1f, 0.8f});
        ValueAnimator objectAnimator2 = ObjectAnimator.ofFloat(like, "scaleY", new float[]{1f, 0.8f});
        ValueAnimator objectAnimator3 = ObjectAnimator.ofFloat(like, "alpha", new float[]{1.0f, 0.0f});
        objectAnimator.setDuration(300L);
        objectAnimator2.setDuration(300L);
        objectAnimator3.setDuration(1200L);

        // Both scale animators shrink the icon to 80% together over 300 ms, then the 1200 ms fade
        // runs, so an overlay lives about 1.5 s.
        set.play(objectAnimator).with(objectAnimator2).before(objectAnimator3);

        // The listener detaches the overlay once the set ends or is cancelled.
        set.addListener(new AnimatorEndListener(this, like));
        set.start();

        // The animation still plays when there is no batch to like.
        if(feed.cellBatch == null || feed.cellBatch.batch == null){
            return;
        }

        // Only an unliked batch is changed: the flag and count are updated locally before the like
        // request is sent, and a repeat double tap sends no request.
        if(feed.cellBatch.batch.hasLike == 0){
            feed.cellBatch.batch.hasLike = 1;
            feed.cellBatch.batch.likeNum++;
            Bundle bundle = new Bundle();
            bundle.putString("subActionType", "4");
            LikeProxyInterface.getInstance().onLike(feed.cellBatch.batch.batchId, "", bundle, null);
            owner.likeButton.setSelected(true);
            owner.setLikeCount(feed.cellBatch.batch.likeNum);
        }
        // Reported on every like gesture, including repeats on a batch that was already liked.
        StatReporter.reportCode5One(feed.cellBatch.batch.batchId, feed.cellOwner.profile.uid);
    }

    /**
     * Must be set from bind before gestures are handled, because the handlers dereference this
     * feed directly.
     */
    public void setFeed(Feed feed){
        this.feed = feed;
    }
    public void setPosition(int position){
        this.position = position;
    }
}
