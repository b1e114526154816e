/*
 * One-shot layout listener that sizes the profile view's bottom spacer once the pull-refresh grid
 * has a real height. Its result is stored in profileView.selectedTagIndex.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.tin.module.module_profile.DimenResources;

/* local */ class HeaderHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProfileView profileView;

    HeaderHeightListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters itself on the first callback so the spacer is sized only once; the older
        // method name is required before API 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { //Android4.1前
            profileView.pullRefreshGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            profileView.pullRefreshGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);//注销布局事件监听
        }
        // Grid height minus the tag container height, e.g. a 1800px grid and a 120px container
        // give 1680px.
        profileView.selectedTagIndex = (int) (profileView.pullRefreshGrid.getHeight() - profileView.getResources().getDimension(DimenResources.profile_tag_container_height));
        ViewGroup.LayoutParams params = profileView.bottomSpacer.getLayoutParams();
        if (params != null) {
            params.height = profileView.selectedTagIndex;
            profileView.bottomSpacer.setLayoutParams(params);
        }
    }
}
