/*
 * One-shot global layout listener for the auth popup. After the first layout pass it removes
 * itself and then fixes the button layout to 265 by 245 density-independent units.
 */
package com.tencent.tin.account.login.ui;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.tencent.tin.common.util.DisplayUtil;

class AuthPopupLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final AuthPopupFragment owner;
    final View contentView;
    final View layoutView;

    AuthPopupLayoutListener(AuthPopupFragment owner, View contentView, View layoutView) {
        this.owner = owner;
        this.contentView = contentView;
        this.layoutView = layoutView;
    }

    @Override
    public void onGlobalLayout() {
        // The removal comes first, so the resize runs only once. Before API 16 only the older
        // removeGlobalOnLayoutListener method exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        ViewGroup.LayoutParams lp = this.layoutView.getLayoutParams();
        if (lp != null) {
            // At density 2.0 this gives 530 by 490 pixels; the int cast drops any fraction.
            lp.width = (int) (DisplayUtil.getDensity() * 265);
            lp.height = (int) (DisplayUtil.getDensity() * 245);
            this.layoutView.setLayoutParams(lp);
        }
    }
}
