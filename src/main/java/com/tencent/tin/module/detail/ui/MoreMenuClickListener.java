/*
 * Handles the more button. After sign-in it checks the network and toggles the share grid menu,
 * building the menu on first use.
 */
package com.tencent.tin.module.detail.ui;

import android.net.NetworkInfo;
import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.a.SignProxyInterface;

class MoreMenuClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    MoreMenuClickListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u66f4\u591a\u64cd\u4f5c", this.fragment.shareSource)) {
            NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
            // With no active or connected network, a toast is shown and the menu is left
            // untouched.
            if (networkInfo == null || !networkInfo.isConnected()) {
                ToastUtil.show(this.fragment.getActivity(), "\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
            } else {
                // The menu and its listeners are built only once. bindGridMenuListener runs after
                // initGridMenu because it binds to the menu just created.
                if (this.fragment.shareGridMenu == null) {
                    this.fragment.initGridMenu();
                    this.fragment.bindGridMenuListener();
                }
                // A click on a showing menu dismisses it. Only showing the menu reports code 72
                // with "22" and toUserId.
                if (this.fragment.shareGridMenu.isShowing()) {
                    this.fragment.shareGridMenu.dismiss();
                } else {
                    this.fragment.shareGridMenu.show();
                    StatReporter.reportCode72("22", String.valueOf(this.fragment.toUserId));
                }
            }
        }
        // Code 8 is reported on every click, even when sign-in fails or the network is down.
        StatReporter.reportCode8(this.fragment.batchId, this.fragment.shareSource, "0", this.fragment.toUserId);
    }
}
