package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that exposes the temporary detach and reattach calls the gallery uses to recycle
 * its children.
 */
final class CustomGallery$CustomLinearLayout extends LinearLayout {
    public CustomGallery$CustomLinearLayout(Context pContext) {
        super(pContext);
    }

    public void attachView(View pChild, int pIndex, ViewGroup.LayoutParams pParams) {
        if (pChild != null) {
            pChild.onFinishTemporaryDetach();
            // attachViewToParent does not request layout by itself, hence the explicit call after
            // it.
            attachViewToParent(pChild, pIndex, pParams);
            requestLayout();
        }
    }

    public void detachView(View pChild) {
        if (pChild != null) {
            // Tells the child that the detach is temporary, matching onFinishTemporaryDetach in
            // attachView.
            pChild.onStartTemporaryDetach();
            detachViewFromParent(pChild);
        }
    }
}
