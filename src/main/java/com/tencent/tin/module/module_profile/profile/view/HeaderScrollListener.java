/*
 * Scroll listener that makes the profile header react to scrolling. It moves the blurred
 * background, swaps the title-bar icons and text between light and dark sets, and fades in a white
 * title-bar background. All of these follow how far the header, held inside the grid's first
 * child, has scrolled. It reads and writes many fields of ProfileView, so those views must exist
 * before the grid scrolls.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nineoldandroids.view.ViewHelper;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.ColorResources;
import com.tencent.tin.module.module_profile.DrawableIds;
import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.HeaderGridView;
import com.tencent.tin.widget.scroll.MathUtils;

/* local */ class HeaderScrollListener implements AbsListView.OnScrollListener {

    final ProfileView profileView;

    HeaderScrollListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Lets the profile view handle the state change first; the header update below runs after
        // it.
        profileView.handleScrollState(view,scrollState);
        // On idle, one extra pass brings the header in line with the final position; onScroll
        // reads only the view tree, so its zero arguments do no harm.
        if (scrollState == SCROLL_STATE_IDLE) {
            onScroll(view,0,0,0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        if (profileView.pullRefreshGrid.getRefreshableView().getChildCount() > 0) {
            View firstView = profileView.pullRefreshGrid.getRefreshableView().getChildAt(0);
            if (firstView != null && firstView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) firstView;
                // Acts only while the header is inside the first visible child; once it has
                // scrolled out of the list, the last applied state remains.
                if (parent.indexOfChild(profileView.headerView) != -1) {
                    int top = firstView.getTop();
                    // Distance the header can scroll before only the title bar and tag strip
                    // remain visible.
                    int offset = profileView.headerView.getHeight()
                            - profileView.profileTagsLayout.getHeight()
                            - profileView.titleView.getHeight();
                    // Clamping stops the background at full collapse, e.g. offset 600 with top
                    // -900 gives y = -600, and a top above 0 gives 0.
                    float y = MathUtils.clamp(top, -offset, 0.0F);
                    ViewHelper.setTranslationY(profileView.bgBlurView, y);
                    // past half of the header: dark icons, otherwise light ones
                    if (Math.abs(y) > offset / 2) {
                        // Type 1 shows the settings and share buttons, type 2 back and share, and
                        // any other type back and more, so only those buttons are repainted.
                        if (profileView.profileType == 1) {
                            profileView.settingButton.setImageResource(DrawableIds.icon_person_set_b);
                            profileView.shareButton.setBackgroundResource(DrawableIds.icon_person_share_b);
                        } else if (profileView.profileType == 2) {
                            profileView.backButton.setImageResource(DrawableIds.icon_person_back_b);
                            profileView.shareButton.setBackgroundResource(DrawableIds.icon_person_share_b);
                        } else {
                            profileView.backButton.setImageResource(DrawableIds.icon_person_back_b);
                            profileView.moreButton.setImageResource(DrawableIds.icon_person_more_b);
                        }
                        profileView.titleText.setTextColor(AppContext.getResources2().getColor(ColorResources.black));
                        profileView.outboxImage.setImageResource(DrawableIds.icon_outbox);
                        profileView.outboxBadge.setTextColor(profileView.getResources().getColor(ColorResources.color_t1_content));
                        profileView.draftboxImage.setImageResource(DrawableIds.icon_send);
                        profileView.draftboxBadge.setTextColor(profileView.getResources().getColor(ColorResources.color_t1_content));
                    } else if (Math.abs(y) < offset / 2) {
                        if (profileView.profileType == 1) {
                            profileView.settingButton.setImageResource(DrawableIds.icon_person_set_w);
                            profileView.shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
                        } else if (profileView.profileType == 2) {
                            profileView.backButton.setImageResource(DrawableIds.icon_person_back_w);
                            profileView.shareButton.setBackgroundResource(DrawableIds.icon_person_share_w);
                        } else {
                            profileView.backButton.setImageResource(DrawableIds.icon_person_back_w);
                            profileView.moreButton.setImageResource(DrawableIds.icon_person_more_w);
                        }
                        profileView.titleText.setTextColor(AppContext.getResources2().getColor(ColorResources.white));
                        profileView.outboxImage.setImageResource(DrawableIds.icon_outbox_w);
                        profileView.outboxBadge.setTextColor(profileView.getResources().getColor(ColorResources.color_t5_content));
                        profileView.draftboxImage.setImageResource(DrawableIds.icon_send_w);
                        profileView.draftboxBadge.setTextColor(profileView.getResources().getColor(ColorResources.color_t5_content));
                    }
                    // title bar background fades in with the scroll distance
                    int alpha = Math.round(Math.abs(y / offset) * 256);
                    // Maps 0..256 onto 0..255, e.g. y = -offset gives 256, then 255, "ff"; y =
                    // -offset/2 gives 128, then 127, "7f".
                    String alphaString = Integer.toHexString(alpha >= 1 ? alpha - 1 : alpha);
                    // Pads to two hex digits so the colour string keeps the #AARRGGBB form, e.g.
                    // 10 becomes "0a".
                    if (alphaString.length() == 1) alphaString = "0" + alphaString;
                    profileView.titleView.setBackgroundColor(Color.parseColor("#" + alphaString + "FFFFFF"));
                }
            }
        }
    }
}
