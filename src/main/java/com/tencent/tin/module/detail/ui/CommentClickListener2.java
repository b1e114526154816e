/*
 * Click handler for the batch's comment entry. It asks SignProxyInterface to sign the user in,
 * passing a prompt string and the fragment's shareSource. Only when signIn returns true does it
 * report statistic code 11 with batchId, shareSource, "0" and toUserId.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.a.SignProxyInterface;

class CommentClickListener2 implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    CommentClickListener2(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u8bc4\u8bba\u64cd\u4f5c", this.fragment.shareSource)) {
            StatReporter.reportCode11(this.fragment.batchId, this.fragment.shareSource, "0", this.fragment.toUserId);
        }
    }
}
