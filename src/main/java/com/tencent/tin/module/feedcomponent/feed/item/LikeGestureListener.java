/*
 * Interprets gestures that TouchForwardListener passes on from a feed item. A confirmed single tap
 * calls commentActionListener in RTL mode, and tagListener otherwise. A double tap drops a tilted
 * like icon at the touch point and animates it out. It then calls likeListener only when the batch
 * is not yet liked, and downloadListener every time. feed and position come from setFeed and
 * setPosition, so every gesture reports the item most recently set.
 */
package com.tencent.tin.module.feedcomponent.feed.item;

import QUALEBEX.Feed;

import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.FeedComponentIds;

import java.util.Random;

class LikeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final FeedItemView holder;

    /**
     * These are replaced through setFeed and setPosition rather than fixed at construction, so one
     * listener serves each item the holder is bound to.
     */
    private Feed feed;
    private int position;
    private Random random = new Random();
    private Drawable likeIcon;

    public LikeGestureListener(FeedItemView holder) {
        this.holder = holder;
        // The icon drawable is loaded once here and shared by every ImageView that a double tap
        // creates.
        likeIcon = holder.context.getResources().getDrawable(FeedComponentDrawables.icon_animation_like_big);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (holder.pager.isRtl()) {
            if (holder.commentActionListener != null) {
                holder.commentActionListener.onItemAction(position, holder, feed);
            }
        } else if (holder.tagListener != null) {
            // The tag index passed is the pager's first item position, the page currently showing.
            holder.tagListener.onTagAction(position, holder.pager.getFirstItemPosition(), holder, feed);
        }
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        showLikeAnimation(e);
        return super.onDoubleTap(e);
    }

    private void showLikeAnimation(MotionEvent event) {
        final ImageView iv = new ImageView(holder.context);
        iv.setImageDrawable(likeIcon);
        // The icon view takes the drawable's intrinsic size and is laid out below the view with id
        // top in the RelativeLayout root.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(likeIcon.getIntrinsicWidth(),
                likeIcon.getIntrinsicHeight());

        params.addRule(RelativeLayout.BELOW, FeedComponentIds.top);

        float x = event.getX();
        float y = event.getY();

        // keep the icon fully inside the pager bounds
        if (x < likeIcon.getIntrinsicWidth() / 2) x = likeIcon.getIntrinsicWidth() / 2;
        if (x > holder.pager.getWidth() - likeIcon.getIntrinsicWidth() / 2)
            x = holder.pager.getWidth() - likeIcon.getIntrinsicWidth() / 2;

        if (y < likeIcon.getIntrinsicHeight() / 2) y = likeIcon.getIntrinsicHeight() / 2;
        if (y > holder.pager.getHeight() - likeIcon.getIntrinsicHeight() / 2)
            y = holder.pager.getHeight() - likeIcon.getIntrinsicHeight() / 2;

        // The margins put the icon's top-left corner where its centre lands on the clamped point:
        // with an icon 200 wide, a tap at x 50 is clamped to 100 and gives leftMargin 0.
        params.leftMargin = (int) (x - likeIcon.getIntrinsicWidth() / 2);
        params.topMargin = (int) (y - likeIcon.getIntrinsicHeight() / 2);

        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) holder.pager.getLayoutParams();
        // x is measured inside the pager, so the pager's own left margin is added to place the
        // icon in root coordinates; vertically the icon is anchored by the BELOW rule instead.
        params.leftMargin += marginParams.leftMargin;

        holder.rootView.addView(iv, params);
        AnimatorSet animatorSet = new AnimatorSet();
        // nextInt(60) yields 0 to 59, so the tilt is a random whole angle from -30 to 29 degrees.
        ViewHelper.setRotation(iv, random.nextInt(60) - 30);
        ValueAnimator ani1 = ObjectAnimator.ofFloat(iv, "scaleX", new float[]{1, 0.8f});
        ValueAnimator ani2 = ObjectAnimator.ofFloat(iv, "scaleY", new float[]{1, 0.8f});
        ValueAnimator ani3 = ObjectAnimator.ofFloat(iv, "alpha", new float[]{1, 0f});

        ani1.setDuration(300);
        ani2.setDuration(300);
        ani3.setDuration(1200);

        // Both scale animations shrink the icon to 80% together over 300 ms, then the alpha fades
        // it out over 1200 ms, about 1.5 s in all.
        animatorSet.play(ani1).with(ani2).before(ani3);
        animatorSet.addListener(new LikeAnimatorListener(this, iv));
        animatorSet.start();

        // A like is requested only when the batch exists and reports hasLike 0, so a double tap on
        // an already liked batch plays the animation without calling likeListener.
        if (feed.cellBatch != null && feed.cellBatch.batch != null && feed.cellBatch.batch.hasLike == 0) {
            if (holder.likeListener != null) {
                holder.likeListener.onItemAction(position, holder, feed);
            }
        }

        // Unlike the like call, this runs on every double tap that reaches here, whatever the like
        // state.
        if(holder.downloadListener!=null){
            holder.downloadListener.onItemAction(position,holder,feed);
        }
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
