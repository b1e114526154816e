/*
 * Builds and runs the four-tab main screen. init inflates the layout, gives the ViewPager a
 * TabPagerAdapter, and hooks the FixTabIndicator to it with the helper listeners in this package,
 * which read the package-private viewPager, tabIndicator and guideView fields. The upload guide
 * overlay is added after the first layout by GuideLayoutListener. Stay time on tabs 0 and 1 is
 * measured through tabEnterTime, set by recordTabEnter and read by reportTabStay, both called from
 * the presenter's resume and pause and from SwitchTabListener on each switch.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.module.maintab.MainTabLayouts;
import com.tencent.tin.module.maintab.MainTabResourceIds;
import com.tencent.tin.module.maintab.ui.correct.view.CorrectView;
import com.tencent.tin.proxy.guide.GuideStoryHelper;
import com.tencent.tin.widget.indicator.FixTabIndicator;
import com.tencent.tin.widget.noob_guide.NoobGuideView;

public class CorrectViewImpl implements CorrectView {
    ViewPager viewPager;
    FixTabIndicator tabIndicator;
    /**
     * Null until GuideLayoutListener adds the overlay, and set back to null when
     * MiddleClickListener removes it.
     */
    NoobGuideView guideView;
    /**
     * Wall-clock start of the current timed stay; it stays 0 until recordTabEnter sees tab 0 or 1.
     */
    private long tabEnterTime;
    private View rootView;

    @Override
    public void init(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to container; getRootView returns it for the caller to place.
        rootView = inflater.inflate(MainTabLayouts.tin_tab_view, container, false);
        viewPager = (ViewPager) rootView.findViewById(MainTabResourceIds.navigation_viewpager);
        tabIndicator = (FixTabIndicator) rootView.findViewById(MainTabResourceIds.navigation_indicator);

        // The inflater's context must be a FragmentActivity for this cast.
        FragmentManager fragmentManager = ((FragmentActivity) inflater.getContext()).getSupportFragmentManager();
        TabPagerAdapter adapter = new TabPagerAdapter(this, fragmentManager);
        viewPager.setAdapter(adapter);
        // With 4 pages and a limit of 3, ViewPager keeps every page alive from any selected
        // position.
        viewPager.setOffscreenPageLimit(3);

        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnClickMiddleListener(new MiddleClickListener(this, inflater));
        tabIndicator.setOnReClickCurrentItemListener(new ReClickCurrentListener(this, adapter));
        tabIndicator.setOnSwichTabListener(new SwitchTabListener(this, adapter));
        tabIndicator.setOnClickTabReportListener(new ClickTabReportListener(this));
        // the upload guide is shown only once
        if (!GuideStoryHelper.isGuideShown()) {
            // showGuide only registers a layout listener, so the overlay appears after the next
            // layout pass.
            showGuide();
            GuideStoryHelper.markGuideShown();
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }


    @Override
    public void showTabBadge(int index, int count,
                             boolean hasMessage) {
        tabIndicator.updateBadge(index, count, hasMessage);
    }

    @Override
    public void hideTabBadge(int index) {
        tabIndicator.hideBadge(index);
    }

    @Override
    public void showGuideDelayed(long durationInMills) {
        // Posted on the indicator's handler, so TabIndicatorRunnable runs on the UI thread after
        // the delay.
        tabIndicator.postDelayed(new TabIndicatorRunnable(this), durationInMills);
    }

    @Override
    public void selectTab(int tabIndex) {
        tabIndicator.selectItem(tabIndex);
    }

    @Override
    public void startTabTiming() {
        this.recordTabEnter(tabIndicator.getCurrentPosition());
    }

    @Override
    public void stopTabTiming() {
        this.reportTabStay(tabIndicator.getCurrentPosition());
    }

    // only the first two tabs are timed
    final void recordTabEnter(int tabIndex) {
        if (tabIndex == 0 || tabIndex == 1) {
            tabEnterTime = System.currentTimeMillis();
        }
    }

    final void reportTabStay(int tabIndex) {
        if (tabIndex != 0 && tabIndex != 1) {
            return;
        }
        // Assumes recordTabEnter ran for this stay. For example, 7500 ms elapsed reports "7",
        // because the division truncates to whole seconds.
        long stayTimeMills = System.currentTimeMillis() - tabEnterTime;
        String reportTag = null;
        switch (tabIndex) {
            case 0: {
                reportTag = "204";
                break;
            }
            case 1: {
                reportTag = "205";
                break;
            }
        }
        StatReporter.reportEventWithExtra(reportTag, "0", "0",
                null, -1L, String.valueOf(stayTimeMills / 1000L));
    }

    public void showGuide() {
        tabIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));
    }

}
