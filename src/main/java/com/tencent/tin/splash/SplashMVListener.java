package com.tencent.tin.splash;

import com.tencent.tin.widget.mvView.MVListener;

/**
 * Listener handed to the background MVDirector; start, pause and finish are all empty, so those
 * background events cause nothing on this screen.
 */
class SplashMVListener implements MVListener {
    final SplashFragment owner;

    SplashMVListener(SplashFragment splashfragment) {
        owner = splashfragment;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void finish() {
    }
}
