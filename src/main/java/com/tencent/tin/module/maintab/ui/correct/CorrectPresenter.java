/*
 * Drives the main tab screen through calls on presenter that match CorrectView, naming
 * CorrectViewImpl as the class that implements them. Once the view is created, it selects the tab
 * passed in the launching intent, schedules the indicator animation and sets the badge on tab 2
 * from NotificationCenter's current state. Later badge changes arrive as event code 2 through
 * EventCenter: the subscription is made in onCreate, and onEventMainThread filters by source name.
 * Resume and pause bracket the stay timing kept on the view side, and back with nothing left to
 * pop sends the task to the background.
 */
package com.tencent.tin.module.maintab.ui.correct;

import com.tencent.tin.common.SelfNameHolder;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.tin.common.push.PushInfo;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.maintab.ui.correct.view.CorrectView;
import com.tencent.tin.module.maintab.ui.correct.view.impl.CorrectViewImpl;
import com.tencent.tin.mvp.base.BasePresenter2;
import com.tencent.tin.notification.NotificationCenter;
import com.tencent.tin.proxy.maintab.MainTabNames;

public class CorrectPresenter extends BasePresenter2<CorrectView> {

    private static final String TAG = CorrectPresenter.class.getSimpleName();

    @Override
    protected Class<? extends CorrectView> getPresenterClass() {
        return CorrectViewImpl.class;
    }

    protected void onViewReady() {

        // A missing extra yields 0, so the first tab is selected by default.
        int classType = getActivity().getIntent().getIntExtra(MainTabNames.className, 0);
        selectTab(classType);

        // In CorrectViewImpl, showGuideDelayed posts TabIndicatorRunnable, which plays the
        // indicator animation 2000 ms later.
        presenter.showGuideDelayed(2000);
    }

    @Override
    public boolean onBackPressed() {
        boolean handled;
        Activity activity = getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        // Back moves the whole task to the background, instead of finishing, only when this
        // activity is the task root and the fragment back stack is empty. Every other case falls
        // through to the base handling.
        if (activity != null &&
                activity.isTaskRoot() &&
                fragmentManager.getBackStackEntryCount() <= 0) {
            activity.moveTaskToBack(false);
            handled = true;
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    @Override
    public void onResume() {
        // Timing starts against the indicator's current position and is reported again in onPause().
        presenter.startTabTiming();
        super.onResume();
    }

    @Override
    public void onPause() {
        presenter.stopTabTiming();
        super.onPause();
    }

    public void selectTab(int tabIndex) {
        presenter.selectTab(tabIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to event code 2 under SelfNameHolder.selfClassName; onEventMainThread handles
        // only that code and drops events from any other source.
        EventCenter.instance.addUIObserver(this, SelfNameHolder.selfClassName, 2);
    }

    @Override
    public void onEventMainThread(Event event) {
        if (!event.source.getName().equals(SelfNameHolder.selfClassName)) {
            return;
        }

        switch (event.what) {
            case 2: {
                Logger.i(TAG, "get EVENT_UNDEAL_COUNT_AND_RED_DOT event");
                // Params that are not a PushInfo are ignored, leaving the badge as it was.
                if (event.params instanceof PushInfo) {
                    PushInfo info = (PushInfo) event.params;
                    Logger.d(TAG, "get push info:red:" + info.showRedDot + ";count:" + info.badgeCount);
                    // Either flag is enough to show the badge on tab 2, e.g. badgeCount 3 with
                    // showRedDot false calls showTabBadge(2, 3, false).
                    if (info.showRedDot || info.badgeCount > 0) {
                        presenter.showTabBadge(2, info.badgeCount, info.showRedDot);
                    } else {
                        presenter.hideTabBadge(2);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewReady();

        // Reads the current red-dot state once, so the badge is right before any event arrives;
        // null, or no dot with count 0, hides it.
        PushInfo info = NotificationCenter.getInstance().getCurrentRedDot();
        if (info == null || (!info.showRedDot && info.badgeCount == 0)) {
            Logger.d(TAG, "push info : not show");
            presenter.hideTabBadge(2);
        } else {
            Logger.d(TAG, "start push info:red:" + info.showRedDot + ";count:" + info.badgeCount);
            presenter.showTabBadge(2, info.badgeCount, info.showRedDot);
        }
    }
}
