/*
 * After a successful sign-in, shows the fragment's action sheet, building the sheet lazily on the
 * first click.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

import com.tencent.tin.proxy.a.SignProxyInterface;

class EditClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    EditClickListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u7f16\u8f91\u64cd\u4f5c", this.fragment.shareSource)) {
            // initActionSheet runs only while no sheet exists, so later clicks reuse the same
            // sheet. The second null check skips show if initialization left the sheet null.
            if (this.fragment.actionSheet == null) {
                this.fragment.initActionSheet();
            }
            if (this.fragment.actionSheet != null) {
                this.fragment.actionSheet.show();
            }
        }
    }
}
