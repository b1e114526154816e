/*
 * Listener on the fifth and last slogan fade; its end is what moves the splash screen on to the
 * login check.
 */
package com.tencent.tin.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.tin.account.service.SplashResourceRequest;
import com.tencent.tin.service.TinListService;

class FinalSloganListener extends AnimatorListenerAdapter {
    final SplashFragment owner;

    FinalSloganListener(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.sloganView5.setAlpha(0.0f);
        owner.sloganView5.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Runs once the last of the five 500 ms fades ends, about 2.5 s after the set starts; the
        // login check starts, then the splash resource request is sent under the fragment's source
        // name, whose replies come back as events the fragment observes.
        owner.loadTask.execute();
        owner.resourceRequest = new SplashResourceRequest();
        TinListService.getInstance().loadMore(owner.resourceRequest, owner.sourceName);
    }
}
