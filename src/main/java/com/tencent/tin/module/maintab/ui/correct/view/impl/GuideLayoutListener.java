/*
 * Adds the upload guide overlay once the indicator has been laid out, then unregisters itself so
 * it acts only on the first layout pass.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.tencent.tin.module.maintab.DrawableResources;
import com.tencent.tin.widget.noob_guide.NoobGuideView;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CorrectViewImpl owner;

    GuideLayoutListener(CorrectViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        // removeOnGlobalLayoutListener exists from API 16 on; older releases only offer
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            owner.tabIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            owner.tabIndicator.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        owner.guideView = new NoobGuideView(owner.getRootView().getContext());
        owner.guideView.setNoobPicResourceId(DrawableResources.guide_upload_video);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE. The overlay is pinned to the bottom, centered, and lifted by
        // the indicator's height, which is only measured after layout.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        params.bottomMargin = owner.tabIndicator.getHeight();
        ((ViewGroup) (owner.getRootView())).addView(owner.guideView, params);
        owner.guideView.startShowAnimation();
        owner.guideView.scheduleDismiss();
    }
}
