package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.ViewTreeObserver;

import com.tencent.tin.module.feedcomponent.FeedComponentDimens;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{

    final FeedItemView owner;

    LayoutListener(FeedItemView owner){
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {

        // Page margin reduced by half of a tenth of the measured pager width.
        int margin = owner.getResources().getDimensionPixelSize(FeedComponentDimens.feed_image_margin)
                + -(int) (owner.viewPager.getMeasuredWidth() * 0.100000024F) / 2;

        // Example: a 1000 px pager gives 100, halved to 50 and subtracted from the dimension.
        // Integer division truncates, so 1010 px also gives 50.
        owner.viewPager.setPageMargin(margin);
        // Only needed once, after the pager has been measured.
        owner.viewPager
                .getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
