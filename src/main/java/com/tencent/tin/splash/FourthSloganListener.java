/*
 * Before the fourth slogan's fade begins, sets that view to alpha 0 and makes it visible, so it
 * appears from fully transparent.
 */
package com.tencent.tin.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FourthSloganListener extends AnimatorListenerAdapter {
    final SplashFragment owner;

    FourthSloganListener(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.sloganView4.setAlpha(0.0f);
        owner.sloganView4.setVisibility(View.VISIBLE);
    }
}
