/*
 * Hosts fragments in an activity and forwards window focus, touch, key and back or up events to a
 * CallbackDispatcher, which also holds the listeners registered through the ActivityHost methods.
 * Each event goes to the dispatcher first, and the superclass handles it only when the dispatcher
 * returns false. A fragment is opened by building an explicit Intent for its class and passing it
 * to launchFragment. launchFragment instantiates the class, replaces the container's content, and
 * decides on each call whether the step joins the back stack.
 */
package com.tencent.tin.base.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.tencent.component.app.BaseActionBarActivity;
import com.tencent.component.utils.LogUtil;

public class BaseHostActivity extends BaseActionBarActivity implements ActivityHost {
    private static final String TAG = BaseHostActivity.class.getSimpleName();
    private int titleResId = 0;
    /**
     * Created in onCreate. Every listener method and event override delegates to it, so none of
     * them can run before onCreate without a NullPointerException.
     */
    private CallbackDispatcher hostDelegate;

    /**
     * Returns null when the Intent or its component is null; launchFragment treats that the same
     * as an empty name.
     */
    private static String getComponentClassName(Intent intent) {
        ComponentName targetFragment = intent != null ? intent.getComponent() : null;
        return targetFragment != null ? targetFragment.getClassName() : null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate, so any host method called while the superclass creates the
        // activity already finds a dispatcher.
        hostDelegate = new CallbackDispatcher(this);

        super.onCreate(savedInstanceState);

        if (this.titleResId != 0)
            setTitle(this.titleResId);

        // Restores the dispatcher's bar state only after super.onCreate has restored the activity
        // itself.
        hostDelegate.restoreBarState(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Both focus gain and focus loss reach the visibility listeners held by the dispatcher.
        hostDelegate.notifyVisibility(hasWindowFocus);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A true result from the dispatcher consumes the touch, and the superclass never sees it.
        if (hostDelegate.dispatchTouch(event))
            return true;

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // key event type: 0 down, 1 up, 2 multiple, 3 long press
        if (hostDelegate.dispatchKey(0, keyCode, event))
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (hostDelegate.dispatchKey(1, keyCode, event))
            return true;

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        if (hostDelegate.dispatchKey(2, keyCode, event))
            return true;

        return super.onKeyMultiple(keyCode, repeatCount, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (hostDelegate.dispatchKey(3, keyCode, event))
            return true;

        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Back listeners go first, then super.onSupportNavigateUp(). The activity finishes only if neither returns
        // true. The method always reports the press as handled.
        if (!(hostDelegate.dispatchBackPress()))
            if (!super.onSupportNavigateUp())
                finish();

        return true;
    }

    @Override
    public void onContextMenuClosed(Menu menu) {
        super.onContextMenuClosed(menu);
        hostDelegate.dispatchPrepareMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void addVisibilityListener(VisibilityListener listener) {
        hostDelegate.addVisibilityListener(listener);
    }

    @Override
    public void removeVisibilityListener(VisibilityListener listener) {
        hostDelegate.removeVisibilityListener(listener);
    }

    @Override
    public void addTouchListener(TouchListener listener) {
        hostDelegate.addTouchListener(listener);
    }

    @Override
    public void removeTouchListener(TouchListener listener) {
        hostDelegate.removeTouchListener(listener);
    }

    @Override
    public void addKeyCallback(KeyEvent.Callback callback) {
        hostDelegate.addKeyCallback(callback);
    }

    @Override
    public void removeKeyCallback(KeyEvent.Callback callback) {
        hostDelegate.removeKeyCallback(callback);
    }

    @Override
    public void addBackListener(BackPressListener listener) {
        hostDelegate.addBackListener(listener);
    }

    @Override
    public void removeBackListener(BackPressListener listener) {
        hostDelegate.removeBackListener(listener);
    }

    @Override
    public void addMenuListener(OptionsMenuListener optionsmenulistener) {
        hostDelegate.addMenuListener(optionsmenulistener);
    }

    @Override
    public void removeMenuListener(OptionsMenuListener optionsmenulistener) {
        hostDelegate.removeMenuListener(optionsmenulistener);
    }

    @Override
    public ActionBarController getBarController() {
        return hostDelegate.getBarController();
    }

    /**
     * Passes push as false, so launchFragment may add this step to the back stack.
     */
    public void startFragment(Class<?> clazz, Bundle arguments) {
        startFragmentWithMode(clazz, arguments, false);
    }

    public void startFragmentWithMode(Class<?> clazz, Bundle arguments, boolean push) {
        // The explicit Intent carries clazz as its component, which launchFragment reads back as
        // the fragment class name. Extras are copied only when the bundle is non-empty.
        Intent intent = new Intent(this, clazz);
        if ((arguments != null) && (!arguments.isEmpty()))
            intent.putExtras(arguments);
        launchFragment(intent, push);
    }

    /**
     * Creates the fragment named by the Intent's component class and puts it in the content
     * container. It throws IllegalStateException when the fragment manager is null or the Intent names no
     * component.
     */
    protected void launchFragment(Intent intent, boolean push) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            LogUtil.error(TAG, "Fragment " + this + " not attached to FragmentManager");
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }
        String className = getComponentClassName(intent);
        if (TextUtils.isEmpty(className)) {
            LogUtil.error(TAG, "No fragment specified");
            throw new IllegalStateException("No fragment specified");
        }
        Bundle args = intent.getExtras();
        // An empty extras bundle reaches the fragment as null arguments.
        if ((args != null) && (args.isEmpty()))
            args = null;
        FragmentTransaction transaction = getFragmentTransaction();
        Fragment fragment = Fragment.instantiate(this, className, args);
        // Replaces whatever fragment currently sits in the container with id 16908290.
        transaction.replace(16908290, fragment);
        // The step joins the back stack only when push is false and the container already holds a
        // fragment or the back stack is non-empty. Example: the first fragment in an empty
        // activity is not added, so back leaves the activity. A second call with push false is
        // added, so back returns to the first. Any call with push true is never added.
        if ((push) || ((fragmentManager.findFragmentById(16908290) == null) && (fragmentManager.getBackStackEntryCount() <= 0)))
            transaction.disallowAddToBackStack();
        else
            transaction.addToBackStack((String) null);
        transaction.commit();
    }

    /**
     * Supplies the transaction that launchFragment commits; TinBaseActivity overrides it.
     */
    public FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }
}
