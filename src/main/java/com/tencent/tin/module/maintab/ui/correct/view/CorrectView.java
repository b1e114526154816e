/*
 * Declares the view operations CorrectPresenter calls: tab selection, badges by tab index, the
 * delayed indicator animation and stay timing.
 */
package com.tencent.tin.module.maintab.ui.correct.view;

import com.tencent.tin.mvp.base.BaseItemHolder;

public interface CorrectView extends BaseItemHolder {

    void selectTab(int tabIndex);

    void showTabBadge(int index, int count,
                      boolean hasMessage);

    void showGuideDelayed(long durationInMills);

    void startTabTiming();

    void stopTabTiming();

    void hideTabBadge(int index);

}
