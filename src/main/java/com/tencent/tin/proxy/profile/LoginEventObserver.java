/*
 * Singleton Observer that subscribes on EventCenter to source "login" for event codes 4 and 1,
 * delivered on a background thread. When either code arrives, onEventBackgroundThread checks the
 * source name and calls onLoginChanged. The other three delivery callbacks have empty bodies.
 */
package com.tencent.tin.proxy.profile;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;

/**
 * 通过{@link EventCenter}监听登录相关的事件
 */
public class LoginEventObserver implements Observer {
    /**
     * Lazily created by getInstance without locking; the private constructor leaves getInstance as
     * the only way to obtain it.
     */
    private static LoginEventObserver instance;

    private LoginEventObserver() {
    }

    public static LoginEventObserver getInstance() {
        if (instance == null) {
            instance = new LoginEventObserver();
        }
        return instance;
    }

    /**
     * Makes two addObserver calls, one per code, on the same source and thread mode. Call it once
     * at startup, after getInstance.
     */
    public void register() {
        EventCenter.instance.addObserver(this, "login", ThreadMode.BackgroundThread,
                new int[]{4});

        EventCenter.instance.addObserver(this, "login", ThreadMode.BackgroundThread,
                new int[]{1});

    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {
        // Compares by source name, so an event from any other source is ignored even if its code
        // is 1 or 4.
        if (event.source.getName().equals("login")) {
            switch (event.what) {
                case 1:
                case 4:
                    onLoginChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onEventMainThread(Event event) {
    }

    @Override
    public void onEventPostThread(Event event) {
    }

    private void onLoginChanged() {
    }
}
