/*
 * Records the title text's on-screen position into owner.titleLocation after the first layout
 * pass, then unregisters itself so that it runs only once.
 */
package com.tencent.tin.module.feedcomponent.label_poly.ui.impl;

import android.view.ViewTreeObserver;

class TitleLocationListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LabelPolyViewImpl owner;

    TitleLocationListener(LabelPolyViewImpl labelPolyViewImpl) {
        this.owner = labelPolyViewImpl;
    }

    @Override
    public void onGlobalLayout() {
        this.owner.titleText.getLocationOnScreen(this.owner.titleLocation);
        // Removing itself here means later layouts never overwrite titleLocation.
        this.owner.titleText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
