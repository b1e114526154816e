package com.tencent.tin.module.maintab.ui.correct;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.tin.common.PushEventSource;
import com.tencent.tin.common.push.PushInfo;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.maintab.ui.correct.view.CorrectView;
import com.tencent.tin.module.maintab.ui.correct.view.impl.CorrectViewImpl;
import com.tencent.tin.mvp.base.BasePresenter;
import com.tencent.tin.notification.NotificationCenter;
import com.tencent.tin.proxy.maintab.MainTabProxy;

/**
 * Presenter for the main tab screen. It picks the starting tab from the intent, keeps the badge on
 * tab index 2 in step with push info, and times tab stays while active.
 */
public class CorrectPresenter extends BasePresenter<CorrectView> {

    private static final String TAG = CorrectPresenter.class.getSimpleName();

    @Override
    protected Class<? extends CorrectView> getViewClass() {
        return CorrectViewImpl.class;
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();

        // A missing extra defaults to 0, the first tab.
        int classType = l().getIntent().getIntExtra(MainTabProxy.className, 0);
        selectTab(classType);

        // The guide animation starts 2000 ms after the view is ready.
        mvpView.showGuideDelayed(2000);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;
        Activity activity = l();
        FragmentManager fragmentManager = n();
        // On the task root with an empty back stack, back moves the whole task to the background
        // instead of finishing. A null activity falls through to the superclass.
        if (activity != null &&
                activity.isTaskRoot() &&
                fragmentManager.e() <= 0) {
            activity.moveTaskToBack(false);
            handled = true;
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    @Override
    public void w() {
        // Timing starts against the indicator's current position and is reported again in x().
        mvpView.startTabTiming();
        super.w();
    }

    @Override
    public void x() {
        mvpView.stopTabTiming();
        super.x();
    }

    public void selectTab(int tabIndex) {
        mvpView.selectTab(tabIndex);
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);

        // Only what 2 from PushEventSource is requested. onEventMainThread still checks the
        // source.
        EventCenter.instance.addUIObserver(this, PushEventSource.selfClassName, 2);
    }

    @Override
    public void onEventMainThread(Event event) {
        // Events from any other source are ignored.
        if (!event.source.getName().equals(PushEventSource.selfClassName)) {
            return;
        }

        switch (event.what) {
            case 2: {
                Logger.i(TAG, "get EVENT_UNDEAL_COUNT_AND_RED_DOT event");
                // Payloads that are not PushInfo leave the badge unchanged.
                if (event.params instanceof PushInfo) {
                    PushInfo info = (PushInfo) event.params;
                    Logger.d(TAG, "get push info:red:" + info.showRedDot + ";count:" + info.badgeCount);
                    // A red dot or a positive count shows the badge on tab 2. Otherwise it is
                    // hidden.
                    if (info.showRedDot || info.badgeCount > 0) {
                        mvpView.showTabBadge(2, info.badgeCount, info.showRedDot);
                    } else {
                        mvpView.hideTabBadge(2);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void a(View view, Bundle bundle) {
        super.a(view, bundle);

        PushInfo info = NotificationCenter.getInstance().getLatestPushInfo();
        // With no push info yet, the badge is hidden. The starting state then matches what a later
        // event would set.
        if (info == null || (!info.showRedDot && info.badgeCount == 0)) {
            Logger.d(TAG, "push info : not show");
            mvpView.hideTabBadge(2);
        } else {
            Logger.d(TAG, "start push info:red:" + info.showRedDot + ";count:" + info.badgeCount);
            mvpView.showTabBadge(2, info.badgeCount, info.showRedDot);
        }
    }
}
