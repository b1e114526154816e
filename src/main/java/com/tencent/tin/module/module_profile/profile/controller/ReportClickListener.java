/*
 * Report entry of the profile more menu; the click dismisses the fragment's menu sheet.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

class ReportClickListener implements View.OnClickListener {
    final MoreButtonListener moreButtonListener;

    ReportClickListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public void onClick(View v) {
        this.moreButtonListener.fragment.avatarActionSheet.dismiss();
    }
}
