/*
 * onCreate runs parseArguments and then onFragmentCreate, and onCreateView hands off to
 * onFragmentCreateView, which gives no view unless overridden. A static class-to-activity map
 * records container activities for the whole process. Both ways of finishing run onPreFinish
 * first. The event-center callbacks are empty, and the fragment stops observing when destroyed.
 */
package com.tencent.tin.base.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;

/**
 * Base of the app's fragments. Splits creation into parseArguments (the arguments bundle),
 * onFragmentCreate and onFragmentCreateView, listens on the event center, gives the back press to
 * onBackPressed before the base finishing, and starts activities or fragments for a result
 * through startForRedirect. A fragment class may name a container activity; TinBaseActivity then
 * opens it there instead of in the launching activity.
 */
public class TinRedirectFragment extends BaseHostFragment implements Observer {
    /**
     * Static, so a registration made once holds for every fragment of that class for the life of
     * the process.
     */
    private static final FragmentActivityMap<TinRedirectFragment, Activity> containers = new FragmentActivityMap<TinRedirectFragment, Activity>(true);
    private boolean autoRefresh;

    /**
     * Opens the fragment class (and its subclasses) in the given activity.
     */
    public static void registerContainer(Class<? extends TinRedirectFragment> fragmentClass, Class<? extends Activity> activityClass) {
        containers.putMapping(fragmentClass, activityClass);
    }

    public static Class<? extends Activity> getContainerClass(Class<? extends TinRedirectFragment> fragmentClass) {
        return containers.getActivityClass(fragmentClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed before onFragmentCreate so that hook can use fields set from them;
        // getArguments() is null when none were set.
        parseArguments(getArguments());
        onFragmentCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onFragmentCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // A fragment that is gone has no activity: the events it listened to must no longer reach it.
        EventCenter.instance.removeObserver(this);
        super.onDestroy();
    }

    public void parseArguments(Bundle arguments) {
    }

    public void onFragmentCreate(Bundle savedInstanceState) {
    }

    public View onFragmentCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Called right before this fragment finishes, by finish() or by a back press.
     */
    public void onPreFinish() {
    }

    /**
     * Returns true when the back press is taken; the default finishes this fragment.
     */
    public boolean onBackPressed() {
        // Calls the base class's finishFromBack directly, not this class's override, which would
        // call onBackPressed again and recurse.
        return super.finishFromBack();
    }

    @Override
    public boolean finishFromBack() {
        // An inactive host reports the back press as not handled, without running onPreFinish.
        if (!isActiveHost())
            return false;
        // onPreFinish runs before onBackPressed, so an override that returns true without
        // finishing has still had onPreFinish called.
        onPreFinish();
        return onBackPressed();
    }

    public void finish() {
        // Runs onPreFinish first, the same as a back press, so one hook covers both ways out.
        onPreFinish();
        finishFragment();
    }

    public void setResult(int resultCode) {
        setResultCode(resultCode);
    }

    public void setResult(int resultCode, Intent data) {
        setResultWithData(resultCode, data);
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public Resources getHostResources() {
        Activity activity = getActivity();
        // Uses the host activity's resources when attached; otherwise it uses the fragment's own
        // getResources().
        return activity != null ? activity.getResources() : getResources();
    }

    public void setTitleBarVisible(boolean visible) {
        setNavigateVisible(visible);
    }

    /**
     * Sets or clears the host window's fullscreen flag.
     */
    public void setFullscreen(boolean fullscreen) {
        Activity activity = getActivity();
        // Does nothing while detached, and the requested flag is not remembered for a later
        // attach.
        if (activity == null)
            return;
        if (fullscreen)
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Shows the bar's up button, which goes back like the back key.
     */
    public void setBackEnabled(boolean enabled) {
        setNavigateUp(enabled);
    }

    /**
     * Whether the fragment reloads its content by itself when shown again.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Starts the intent's target for a result: a fragment class is opened over this one and answers
     * through onFragmentResult, an activity through onActivityResult.
     */
    public void startForRedirect(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        Class<?> target = null;
        try {
            // The class named in the intent's component is loaded by name to learn its kind. An
            // intent with no component, or with a class that cannot be found, is started as an
            // activity.
            target = component != null ? Class.forName(component.getClassName()) : null;
        } catch (ClassNotFoundException ignored) {
        }
        // Any Fragment subclass counts; for example, an intent whose component names a
        // TinRedirectFragment class goes to launchFragmentForResult.
        if (target != null && Fragment.class.isAssignableFrom(target))
            launchFragmentForResult(intent, requestCode);
        else
            startActivityForResult(intent, requestCode);
    }

    @Override
    public void onEventPostThread(Event event) {
    }

    @Override
    public void onEventMainThread(Event event) {
    }

    @Override
    public void onEventBackgroundThread(Event event) {
    }

    @Override
    public void onEventAsync(Event event) {
    }
}
