/*
 * Image-request callback for the share logo that stores the finished drawable on the fragment's
 * avatarDrawable field. Start only logs, and progress and cancellation do nothing.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.component.image.ImageRequest;
import com.tencent.component.image.RequestListener;
import com.tencent.tin.common.util.log.Logger;

class ShareLogoLoadListener implements RequestListener {
    final ProfileFragment profileActivity;

    ShareLogoLoadListener(ProfileFragment profileActivity) {
        this.profileActivity = profileActivity;
    }

    @Override
    public void onLoadStarted(ImageRequest request) {
		Logger.info(ProfileFragment.TAG, "failed load share logo!");
    }

    @Override
    public void onLoadComplete(ImageRequest request, boolean fromCache) {
		Logger.info(ProfileFragment.TAG, "loaded share logo!");
        // Overwrites any earlier drawable; a load that is cancelled or never completes leaves the
        // field unchanged.
        this.profileActivity.avatarDrawable = request.getDrawable();
    }

    @Override
    public void onProgress(ImageRequest request, float progress) {
    }

    @Override
    public void onLoadCanceled(ImageRequest request) {
    }

}
