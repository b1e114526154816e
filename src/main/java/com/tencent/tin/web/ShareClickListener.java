/*
 * Toggles the activity's share menu from the title bar share button: with network access and a
 * successful sign-in check, it dismisses the menu if it is showing and shows it otherwise.
 */
package com.tencent.tin.web;

import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.proxy.a.SignProxyInterface;

class ShareClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    ShareClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(activity.getApplication())) {
            //login state
            boolean loginState = SignProxyInterface.getInstance().signIn(activity.getApplication(), null,
                    "登录之后才可以对主页进行分享操作", "1");

            // A false result from signIn leaves the menu untouched.
            if (loginState) {
                if (activity.shareMenu.isShowing()) {
                    activity.shareMenu.dismiss();
                } else {
                    if (activity.shareIcon == null) {
                    }
                    activity.shareMenu.show();
                }
            }
        } else {
            // Without a network, sign-in is never attempted and only a toast appears.
            ToastUtil.show(activity.getApplication(), "当前网络不可用");
        }
    }
}
