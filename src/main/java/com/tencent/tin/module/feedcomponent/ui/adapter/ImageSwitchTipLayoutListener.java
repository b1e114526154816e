/*
 * Shows a one-time tip bubble over a feed item's image container. It waits for the item's first
 * global layout so the container has a screen position, then unregisters itself. The shared
 * preference flag nood.tip.swithcimage makes sure the tip appears at most once across runs.
 */
package com.tencent.tin.module.feedcomponent.ui.adapter;

import android.graphics.Rect;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.feedcomponent.FeedComponentDimens;
import com.tencent.tin.module.feedcomponent.FeedComponentDrawables;
import com.tencent.tin.module.feedcomponent.ui.widget.feedlistview.FeedItemView;
import com.tencent.tin.widget.NoobPopupWindow;

    class ImageSwitchTipLayoutListener
        implements android.view.ViewTreeObserver.OnGlobalLayoutListener
    {

        @Override
        public void onGlobalLayout()
        {
            // Removing the listener first keeps later layout passes from running this code again.
            itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            android.content.SharedPreferences sharedpreferences = AppContext.getPreferences().getSharedPreferences();
            if(!sharedpreferences.getBoolean("nood.tip.swithcimage", false))
            {
                android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putBoolean("nood.tip.swithcimage", true);
                // The flag is committed before the bubble is shown, so the tip never repeats even
                // if showing it fails.
                editor.commit();
                NoobPopupWindow noobpopupwindow = new NoobPopupWindow(adapter.context);
                noobpopupwindow.setPointerPosition(1);
                noobpopupwindow.setBubbleWidth(adapter.context.getResources().getDimensionPixelSize(FeedComponentDimens.noob_bubble_width_feed_switch));
                noobpopupwindow.setPicResource(FeedComponentDrawables.noob_switch_image);
                View view = itemView.getImageContainer();
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                // The bubble points at the container's centre, moved down by half the bubble
                // height. For example, a rect 0..400 wide and 100..500 tall with a 60px bubble
                // gives (200, 330).
                int i = rect.left + rect.width() / 2;
                int j = rect.top + rect.height() / 2 + adapter.context.getResources().getDimensionPixelOffset(FeedComponentDimens.noob_bubble_height) / 2;
                noobpopupwindow.showPointingAt(view, i, j);
            }
        }

        final FeedAdapter adapter;
        final FeedItemView itemView;

        ImageSwitchTipLayoutListener(FeedAdapter feedadapter, FeedItemView feeditemview)
        {
            super();
            adapter = feedadapter;
            itemView = feeditemview;
        }
    }
