/*
 * Implements ActivityHost as five listener lists plus an ActionBarController chosen by activity
 * type. Callers forward events through the package-private dispatch and notify methods. Touch,
 * key, back and menu calls walk their list in registration order, and for touch, key and back the
 * first listener returning true ends the walk and counts as consumed. Visibility and menu calls
 * reach every listener. Until restoreBarState runs, a SupportActionBarController only records bar
 * changes.
 */
package com.tencent.tin.base.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CallbackDispatcher implements ActivityHost {
    /**
     * ArrayLists keep registration order, which sets dispatch priority.
     */
    private final ArrayList<VisibilityListener> visibilityListeners = new ArrayList<>();
    private final ArrayList<TouchListener> touchListeners = new ArrayList<>();
    private final ArrayList<KeyEvent.Callback> keyCallbacks = new ArrayList<>();
    private final ArrayList<BackPressListener> backListeners = new ArrayList<>();
    private final ArrayList<OptionsMenuListener> menuListeners = new ArrayList<>();
    private final FragmentActivity activity;
    private final EmptyActionBarController barController;

    public CallbackDispatcher(FragmentActivity activity) {
        this.activity = activity;
        // An ActionBarActivity gets a controller for its support action bar; any other activity
        // gets the no-op FallbackActionBarController.
        if (activity instanceof ActionBarActivity) {
            barController = new SupportActionBarController((ActionBarActivity) activity);
            // barShown already starts false, so this records no change; the hidden state reaches
            // the bar when restoreBarState applies it.
            barController.setBarVisible(false);
        } else {
            barController = new FallbackActionBarController();
            barController.setBarVisible(false);
        }
    }

    @Override
    public void addVisibilityListener(VisibilityListener listener) {
        // Null and already-present listeners are ignored, so each is called at most once per
        // event; every add method below keeps the same rule.
        if (listener != null && !visibilityListeners.contains(listener)) {
            visibilityListeners.add(listener);
        }
    }

    @Override
    public void removeVisibilityListener(VisibilityListener listener) {
        if (listener != null) {
            // Removing an absent listener leaves the list unchanged.
            visibilityListeners.remove(listener);
        }
    }

    @Override
    public void addTouchListener(TouchListener listener) {
        if (listener != null && !touchListeners.contains(listener)) {
            touchListeners.add(listener);
        }
    }

    @Override
    public void removeTouchListener(TouchListener listener) {
        if (listener != null) {
            touchListeners.remove(listener);
        }
    }

    @Override
    public void addKeyCallback(KeyEvent.Callback callback) {
        if (callback != null && !keyCallbacks.contains(callback)) {
            keyCallbacks.add(callback);
        }
    }

    @Override
    public void removeKeyCallback(KeyEvent.Callback callback) {
        if (callback != null) {
            keyCallbacks.remove(callback);
        }
    }

    @Override
    public void addBackListener(BackPressListener listener) {
        if (listener != null && !backListeners.contains(listener)) {
            backListeners.add(listener);
        }
    }

    @Override
    public void removeBackListener(BackPressListener listener) {
        if (listener != null) {
            backListeners.remove(listener);
        }
    }

    @Override
    public void addMenuListener(OptionsMenuListener listener) {
        if (listener != null && !menuListeners.contains(listener)) {
            menuListeners.add(listener);
        }
    }

    @Override
    public void removeMenuListener(OptionsMenuListener listener) {
        if (listener != null) {
            menuListeners.remove(listener);
        }
    }

    @Override
    public ActionBarController getBarController() {
        return barController;
    }

    /**
     * For SupportActionBarController this binds the action bar and pushes every cached field.
     */
    final void restoreBarState(Bundle savedInstanceState) {
        barController.restoreState(savedInstanceState);
    }

    /**
     * No listener can consume a visibility change.
     */
    final void notifyVisibility(boolean visible) {
        for (VisibilityListener listener : visibilityListeners) {
            listener.onVisibilityChanged(visible);
        }
    }

    /**
     * Example: with listeners A then B, if A returns true then B is never called and the event
     * counts as consumed.
     */
    final boolean dispatchTouch(MotionEvent ev) {
        for (TouchListener listener : touchListeners) {
            if (listener.handleTouchEvent(ev)) {
                return true;
            }
        }
        return false;
    }

    // source: 0 = down, 1 = up, 2 = multiple, 3 = long press
    final boolean dispatchKey(int source, int keyCode, KeyEvent event) {
        // Example: source 1 with KEYCODE_BACK goes to dispatchKeyUp, where a BaseHostFragment may
        // finish itself.
        boolean consumed;
        switch (source) {
            case 0:
                consumed = dispatchKeyDown(keyCode, event);
                break;
            case 1:
                consumed = dispatchKeyUp(keyCode, event);
                break;
            case 2:
                // The repeat count is read from the event itself.
                consumed = dispatchKeyMultiple(keyCode, event.getRepeatCount(), event);
                break;
            case 3:
                consumed = dispatchKeyLongPress(keyCode, event);
                break;
            default:
                // An unknown source is reported as not consumed.
                consumed = false;
        }

        return consumed;
    }

    private boolean dispatchKeyDown(int keyCode, KeyEvent event) {
        for (KeyEvent.Callback callback : keyCallbacks) {
            if (callback.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyLongPress(int keyCode, KeyEvent event) {
        for (KeyEvent.Callback callback : keyCallbacks) {
            if (callback.onKeyLongPress(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyUp(int keyCode, KeyEvent event) {
        for (KeyEvent.Callback callback : keyCallbacks) {
            if (callback.onKeyUp(keyCode, event)) {
                return true;
            }
        }
        return false;
    }

    private boolean dispatchKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        for (KeyEvent.Callback callback : keyCallbacks) {
            if (callback.onKeyMultiple(keyCode, repeatCount, event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * BaseHostFragment returns true here once it has finished, which stops the walk.
     */
    final boolean dispatchBackPress() {
        for (BackPressListener listener : backListeners) {
            if (listener.handleBackPress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every listener gets the same Menu; BaseHostFragment adds items only when active and enabled.
     */
    final void dispatchPrepareMenu(Menu menu) {
        for (OptionsMenuListener listener : menuListeners) {
            listener.prepareOptionsMenu(menu);
        }
    }
}
