/*
 * Handles a click on the indicator's middle button. It picks a sub-action code from the current
 * page and asks for sign-in; on success it opens the publish draft and drops the guide overlay.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.publish.PublishProxyInterface;

class MiddleClickListener implements com.tencent.tin.widget.indicator.MiddleClickListener {
    final CorrectViewImpl owner;
    final LayoutInflater inflater;

    MiddleClickListener(CorrectViewImpl owner, LayoutInflater inflater) {
        this.owner = owner;
        this.inflater = inflater;
    }

    @Override
    public void onMiddleClick() {
        int tabIndex = owner.viewPager.getCurrentItem();

        // Tabs 0 to 3 map to "4", "3", "13" and "5"; any other index keeps the default "4".
        String subActionType = "4";

        switch (tabIndex) {
            case 0: {
                subActionType = "4";
                break;
            }
            case 1: {
                subActionType = "3";
                break;
            }
            case 2: {
                subActionType = "13";
                break;
            }
            case 3: {
                subActionType = "5";
                break;
            }
        }
        // The message tells the user that signing in is required to post. When signIn returns
        // false, nothing else happens.
        String alert = "登录之后才可以发表新画报";
        if (SignProxyInterface.getInstance().signIn(inflater.getContext(), null, alert, subActionType)) {
            Bundle bundle = new Bundle();
            bundle.putString("subActionType", subActionType);
            PublishProxyInterface.getInstance().openPublishDraft(inflater.getContext(), bundle);

            // Removing the overlay and clearing the field lets later clicks skip this step.
            if (owner.guideView != null) {
                ((ViewGroup) (owner.getRootView())).removeView(owner.guideView);
                owner.guideView = null;
            }
        }
    }
}
