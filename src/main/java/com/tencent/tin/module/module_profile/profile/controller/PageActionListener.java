/*
 * Toggles the profile share menu, gated on the network and, inside the tab host, on sign-in, and
 * reports each opening to statistics.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

class PageActionListener implements View.OnClickListener {
    final ProfileFragment owner;

    PageActionListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // With no network the only effect is a toast.
        if (NetworkUtils.isNetworkAvailable(this.owner.getActivity())) {
            // Outside the tab host no sign-in is asked; inside it, the menu opens only if signIn
            // returns true, otherwise the tap ends here.
            if (!this.owner.isInTabHost() || SignProxyInterface.getInstance().signIn(this.owner.getActivity(), null, "登录之后才可以对主页进行分享操作", "5")) {
                // A second tap closes an open menu instead of reopening it, and sends no report.
                if (this.owner.shareMenu.isShowing()) {
                    this.owner.shareMenu.dismiss();
                    return;
                }
                // applyNavigateUp runs first when no avatar drawable has been set.
                if (this.owner.avatarDrawable == null) {
                    this.owner.applyNavigateUp();
                }
                this.owner.shareMenu.show();
                // The report carries the owner uid in field 4 alongside fields 0 and 1.
                Map<Integer, String> notices = new HashMap();
                notices.put(Integer.valueOf(0), "8");
                notices.put(Integer.valueOf(4), String.valueOf(this.owner.ownerUid));
                notices.put(Integer.valueOf(1), "5");
                AppContext.getStatistic().report(new ReportPayload(notices));
                return;
            }
            return;
        }
        ToastUtil.show(this.owner.getActivity(), "当前网络不可用");
    }
}
