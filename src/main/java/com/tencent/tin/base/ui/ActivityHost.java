/*
 * Lets a fragment join or leave the touch, visibility, key, back and options-menu listener lists
 * and reach the ActionBarController. BaseHostFragment casts its activity to this type, and
 * CallbackDispatcher implements it.
 */
package com.tencent.tin.base.ui;

import android.view.KeyEvent;

public interface ActivityHost {
    void addVisibilityListener(VisibilityListener listener);

    void removeVisibilityListener(VisibilityListener listener);

    void addTouchListener(TouchListener listener);

    void removeTouchListener(TouchListener listener);

    void addKeyCallback(KeyEvent.Callback callback);

    void removeKeyCallback(KeyEvent.Callback callback);

    void addBackListener(BackPressListener listener);

    void removeBackListener(BackPressListener listener);

    void addMenuListener(OptionsMenuListener listener);

    void removeMenuListener(OptionsMenuListener listener);

    ActionBarController getBarController();
}
