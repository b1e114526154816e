/*
 * Fragment base that opens other fragments into android.R.id.content, starts them for a result,
 * finishes through the back stack and pushes its bar settings to the host's ActionBarController. A
 * visibility check built from the resumed flag, isAdded, isHidden, the user-visible hint and the
 * content view runs on each lifecycle or visibility change and decides whether the fragment sits
 * in the host's listener lists and refreshes the bar. For results, the child writes its code and
 * data straight into the parent's fields. Finishing the child then lets the parent's
 * onFragmentResult run from FinishRunnable or onActivityCreated.
 */
package com.tencent.tin.base.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ThreadUtils;

public class BaseHostFragment extends Fragment implements KeyEvent.Callback, OptionsMenuListener, BackPressListener, TouchListener, VisibilityListener {
    /**
     * Every Bundle key below starts with this class name, which keeps them apart from keys the
     * superclass or subclasses put in the same Bundle.
     */
    private static final String CLASS_NAME_PREFIX = BaseHostFragment.class.getName();
    private static final String KEY_TARGET = CLASS_NAME_PREFIX + ":target";
    private static final String KEY_PRIMARY = CLASS_NAME_PREFIX + ":primary";
    private static final String KEY_RESULT_PENDING = CLASS_NAME_PREFIX + ":result_pending";
    private static final String KEY_REQUEST_CODE = CLASS_NAME_PREFIX + ":request_code";
    private static final String KEY_VIEW_STATE = CLASS_NAME_PREFIX + ":view_state";
    private static final String KEY_NAVIGATE_VISIBLE = CLASS_NAME_PREFIX + ":navigate_visible";
    private static final String KEY_TITLE = CLASS_NAME_PREFIX + ":title";
    private static final String KEY_SUB_TITLE = CLASS_NAME_PREFIX + ":sub_title";
    private static final String KEY_ICON = CLASS_NAME_PREFIX + ":icon";
    private static final String KEY_NAVIGATE_UP = CLASS_NAME_PREFIX + ":navigate_up";
    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null onTabSelected() is
     * false, so callbacks stay unregistered.
     */
    private View contentView;
    private boolean resumed;
    /**
     * True when this fragment may drive the action bar; every apply method except
     * applyNavigationMode checks it.
     */
    private boolean primary;
    private boolean optionsMenuEnabled;
    /**
     * The attached activity seen as ActivityHost; null before onAttach and after onDetach, when
     * every apply and register call does nothing.
     */
    private ActivityHost hostCallbacks;
    /**
     * Tracks whether this fragment is in the host's listener lists, so register and unregister
     * each act once per change.
     */
    private boolean callbacksRegistered;
    /**
     * The fragment that started this one for a result; setResultWithData writes into it and
     * performFinish2 marks it for delivery.
     */
    private Fragment targetFragment;
    private int requestCode;
    /**
     * True while a child started by launchFragmentForResult has not delivered; requestCode,
     * resultCode and resultData belong to that request.
     */
    private boolean resultPending;
    private Intent resultData;
    /**
     * Stays RESULT_CANCELED unless the child calls setResultCode or setResultWithData before
     * finishing.
     */
    private int resultCode = Activity.RESULT_CANCELED;
    private boolean navigateVisible = true;
    private CharSequence title;
    private CharSequence subTitle;
    private int navigationMode = 0;
    private int icon;
    private boolean navigateUp;
    /**
     * When true, opening another fragment hides this one instead of removing it, so its view is
     * kept.
     */
    private boolean addToBackStack;
    /**
     * Custom transaction animations; both are reset to zero after one transaction uses them.
     */
    private int enterAnim = 0;
    private int exitAnim = 0;
    /**
     * Set on the target by a finishing child; together with resultPending it lets
     * onLeaveForeground deliver the result once.
     */
    private boolean finishing;
    /**
     * Holds saveExtraState output from onDestroyView until the next onActivityCreated, and travels
     * in the instance state under KEY_VIEW_STATE.
     */
    private Bundle savedState;

    /**
     * A null Intent or one without a component gives null, which the launch methods reject as
     * empty.
     */
    private static String getTargetClassName(Intent intent) {
        ComponentName component = intent != null ? intent.getComponent() : null;
        return component != null ? component.getClassName() : null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity must implement ActivityHost, or this cast throws ClassCastException.
        hostCallbacks = (ActivityHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the saved primary flag and title win. Only a fresh instance works them
        // out from getId() and the activity title.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
            return;
        }

        primary = isContentRoot();
        // A fresh instance starts with the activity's title, which applyTitle shows once this
        // fragment is primary and visible.
        title = getActivity().getTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            restoreNavigationState(savedInstanceState);
        }
        // savedState comes from onDestroyView when the view is rebuilt off the back stack, or from
        // restoreState after re-creation.
        if (savedState != null) {
            if (contentView != null) {
                restoreExtraState(savedState);
            }
            // Cleared so the same state is not replayed on a later view creation; onDestroyView
            // fills it again.
            savedState = null;
        }
        // Delivers a result left pending when a child finished while this fragment was removed and
        // is now being re-added.
        onLeaveForeground();
    }

    @Override
    public void onResume() {
        // Visibility is sampled before and after resumed changes; only a change triggers
        // onRefresh.
        boolean visible = onTabSelected();
        super.onResume();
        resumed = true;
        if (visible != onTabSelected()) {
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        boolean visible = onTabSelected();
        super.onPause();
        resumed = false;
        // Also refreshes when isRemoving() holds, even with no visibility change.
        if (visible != onTabSelected() || isRemoving()) {
            // resumed is now false, so onRefresh takes its unregister branch even if the fragment
            // was not visible before.
            onRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps extra view state while the fragment outlives its view, as when it is removed onto
        // the back stack.
        if (savedState == null) {
            savedState = new Bundle();
        }
        saveExtraState(savedState);
        contentView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved Bundle gets both the result bookkeeping and the bar fields; onCreate and
        // onActivityCreated read them back.
        saveState(outState);
        saveNavigationState(outState);
    }

    private void saveState(Bundle outState) {
        if (targetFragment != null) {
            // Stored as a FragmentManager reference so restoreState can resolve the re-created
            // instance.
            getFragmentManager().putFragment(outState, KEY_TARGET, targetFragment);
        }
        outState.putBoolean(KEY_PRIMARY, primary);
        outState.putBoolean(KEY_RESULT_PENDING, resultPending);
        outState.putInt(KEY_REQUEST_CODE, requestCode);
        // May be null when the view was never destroyed.
        outState.putBundle(KEY_VIEW_STATE, savedState);
    }

    private void restoreState(Bundle savedInstanceState) {
        // Yields null when no target was saved.
        targetFragment = getFragmentManager().getFragment(savedInstanceState, KEY_TARGET);
        primary = savedInstanceState.getBoolean(KEY_PRIMARY, primary);
        resultPending = savedInstanceState.getBoolean(KEY_RESULT_PENDING, resultPending);
        requestCode = savedInstanceState.getInt(KEY_REQUEST_CODE, requestCode);
        savedState = savedInstanceState.getBundle(KEY_VIEW_STATE);
    }

    private void saveNavigationState(Bundle outState) {
        outState.putBoolean(KEY_NAVIGATE_VISIBLE, navigateVisible);
        outState.putCharSequence(KEY_TITLE, title);
        outState.putCharSequence(KEY_SUB_TITLE, subTitle);
        outState.putInt(KEY_ICON, icon);
        outState.putBoolean(KEY_NAVIGATE_UP, navigateUp);
    }

    private void restoreNavigationState(Bundle savedInstanceState) {
        navigateVisible = savedInstanceState.getBoolean(KEY_NAVIGATE_VISIBLE, navigateVisible);
        // Unlike the other keys, a missing title or subtitle becomes null instead of keeping the
        // current value.
        title = savedInstanceState.getCharSequence(KEY_TITLE);
        subTitle = savedInstanceState.getCharSequence(KEY_SUB_TITLE);
        icon = savedInstanceState.getInt(KEY_ICON, 0);
        navigateUp = savedInstanceState.getBoolean(KEY_NAVIGATE_UP, navigateUp);
    }

    /**
     * Hook for subclasses; the Bundle it fills is later passed to restoreExtraState.
     */
    protected void saveExtraState(Bundle outState) {
    }

    /**
     * Called from onActivityCreated only when a content view exists.
     */
    protected void restoreExtraState(Bundle savedInstanceState) {
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        // Same before-and-after visibility comparison as onResume, around the hidden change.
        boolean preVisible = onTabSelected();
        super.onHiddenChanged(visible);
        if (preVisible != onTabSelected()) {
            onRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        boolean preVisible = onTabSelected();
        super.setUserVisibleHint(isVisible);
        if (preVisible != onTabSelected()) {
            onRefresh();
        }
    }

    /**
     * Joins or leaves the host's listener lists to match current visibility, and pushes bar state
     * only when visible.
     */
    private void onRefresh() {
        boolean visible = onTabSelected();
        if (visible) {
            registerCallbacks();
        } else {
            unregisterCallbacks();
        }
        if (visible) {
            refreshActionBar();
        }
    }

    /**
     * True only when resumed, isAdded() and getUserVisibleHint() hold, isHidden() does not, and the content view exists and is
     * VISIBLE.
     */
    private boolean onTabSelected() {
        return resumed
                && isAdded()
                && !isHidden()
                && contentView != null
                && contentView.getVisibility() == View.VISIBLE
                && getUserVisibleHint();
    }

    private void registerCallbacks() {
        // The flag is set before the adds; CallbackDispatcher also ignores duplicates.
        if (hostCallbacks != null && !callbacksRegistered) {
            callbacksRegistered = true;
            hostCallbacks.addTouchListener(this);
            hostCallbacks.addVisibilityListener(this);
            hostCallbacks.addKeyCallback(this);
            hostCallbacks.addBackListener(this);
            hostCallbacks.addMenuListener(this);
        }
    }

    private void unregisterCallbacks() {
        if (hostCallbacks != null && callbacksRegistered) {
            callbacksRegistered = false;
            hostCallbacks.removeTouchListener(this);
            hostCallbacks.removeVisibilityListener(this);
            hostCallbacks.removeKeyCallback(this);
            hostCallbacks.removeBackListener(this);
            hostCallbacks.removeMenuListener(this);
        }
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Primary only when getId() equals android.R.id.content, the container every fragment opened by
     * this class goes into.
     */
    private boolean isContentRoot() {
        // A fragment added by the launch methods below lives in android.R.id.content and so is
        // primary; one added to any other container id is not.
        return getId() == android.R.id.content;
    }

    @Override
    public boolean handleTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Tracking the back key-down lets onKeyUp see isTracking() true for the matching
            // release.
            event.startTracking();
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes only on a tracked, uncancelled release and only if finishFromBack
        // succeeds; while isActiveHost() is false this returns false, so later callbacks get the
        // key.
        return keyCode == KeyEvent.KEYCODE_BACK
                && event.isTracking() && !event.isCanceled()
                && finishFromBack();
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    @Override
    public boolean handleBackPress() {
        return finishFromBack();
    }

    public boolean finishFromBack() {
        // Returning true tells CallbackDispatcher the back press was consumed.
        if (isActiveHost()) {
            finishFragment();
            return true;
        }
        return false;
    }

    @Override
    public final void prepareOptionsMenu(Menu menu) {
        // Menus are filled only by an active fragment that enabled them with
        // setOptionsMenuEnabled.
        if (isActiveHost() && optionsMenuEnabled) {
            populateMenu(menu);
        }
    }

    public void populateMenu(Menu menu) {
    }

    public void setOptionsMenuEnabled(boolean enabled) {
        optionsMenuEnabled = enabled;
    }


    public void openFragment(Class<?> fragmentClass, Bundle args) {
        replaceFragment(fragmentClass, args, false);
    }

    /**
     * Wraps the class and args in an Intent that replaceFragmentWithIntent reads back; finish true
     * drops this fragment without a back stack entry.
     */
    public void replaceFragment(Class<?> fragmentClass, Bundle args, boolean finish) {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        Intent intent = new Intent(activity, fragmentClass);
        // Empty args are left out; replaceFragmentWithIntent also turns an empty extras Bundle
        // into null.
        if (args != null && !args.isEmpty()) {
            intent.putExtras(args);
        }
        replaceFragmentWithIntent(intent, finish);
    }

    protected void replaceFragmentWithIntent(Intent intent, boolean finish) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }

        String className = getTargetClassName(intent);
        // An Intent without a component class names no fragment.
        if (TextUtils.isEmpty(className)) {
            throw new IllegalStateException("No fragment specified");
        }
        Bundle extras = intent.getExtras();
        if (extras != null && extras.isEmpty()) {
            extras = null;
        }

        FragmentTransaction transaction = beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
            enterAnim = exitAnim = 0;
        }
        // Fragment.instantiate builds the class by name and sets the extras as its arguments.
        transaction.add(android.R.id.content, Fragment.instantiate(activity, className, extras));
        // Example: addToBackStack true and finish false hides this fragment; every other
        // combination removes it. With finish true the transaction also stays off the back stack,
        // so back will not return here.
        if (addToBackStack && !finish) {
            transaction.hide(this);
        } else {
            transaction.remove(this);
        }

        if (finish) {
            transaction.disallowAddToBackStack();
        } else {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Same as replaceFragment, but records requestCode and links the child back here for its
     * result.
     */
    public void startFragmentForResult(Class<?> fragmentClass, Bundle args, int requestCode) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        Intent intent = new Intent(activity, fragmentClass);
        if (args != null && !args.isEmpty()) {
            intent.putExtras(args);
        }
        launchFragmentForResult(intent, requestCode);
    }

    protected void launchFragmentForResult(Intent intent, int requestCode) {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }

        String className = getTargetClassName(intent);
        if (TextUtils.isEmpty(className)) {
            throw new IllegalStateException("No fragment specified");
        }

        Bundle extras = intent.getExtras();
        if (extras != null && extras.isEmpty()) {
            extras = null;
        }

        // Reset before launching so a child that never sets a result reports RESULT_CANCELED with
        // null data.
        resultPending = true;
        this.requestCode = requestCode;
        resultCode = Activity.RESULT_CANCELED;
        resultData = null;

        // The class must extend BaseHostFragment, or this cast throws ClassCastException.
        BaseHostFragment fragment = (BaseHostFragment) Fragment.instantiate(activity, className, extras);
        fragment.setResultTarget(this);

        FragmentTransaction transaction = beginTransaction();
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim);
            enterAnim = exitAnim = 0;
        }
        // Always added to the back stack, so finishing the child pops back to this fragment.
        transaction.add(android.R.id.content, fragment).addToBackStack(null);
        if (addToBackStack) {
            transaction.hide(this);
        } else {
            transaction.remove(this);
        }
        transaction.commit();
    }

    public void finishFragment() {
        performFinish2();
    }

    /**
     * Returns false without doing anything unless active; otherwise hides the keyboard, marks the
     * result target, then pops the back stack or, when it is empty, finishes the activity.
     */
    private boolean performFinish2() {
        if (!isActiveHost()) {
            return false;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to FragmentManager");
        }

        hideKeyboard();

        // Only a fragment started by launchFragmentForResult has a target.
        BaseHostFragment target = (BaseHostFragment) onEnterForeground();
        if (target != null) {
            target.finishing = true;
            // An active target was only hidden, so the posted FinishRunnable delivers its result;
            // a removed target delivers from onActivityCreated when the pop re-adds it.
            if (target.isActiveHost()) {
                postOnUiThread(new FinishRunnable(this, target));
            }
        }

        // A failing pop is logged, not rethrown, and the method still returns true.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            try {
                fragmentManager.popBackStackImmediate();
            } catch (Exception e) {
                LogUtil.e("BaseHostFragment", "performFinish() " + e.getMessage() );
            }
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
        return true;
    }

    /**
     * Returns targetFragment; null means no fragment is waiting for this one's result.
     */
    private Fragment onEnterForeground() {
        return targetFragment;
    }

    private void setResultTarget(Fragment fragment) {
        targetFragment = fragment;
    }

    /**
     * Final because finishing, back handling and menu population all depend on it. It requires an
     * attached activity that is not finishing, with isRemoving() and isDetached() false and isAdded() true.
     */
    public final boolean isActiveHost() {
        Activity activity = getActivity();
        return activity != null
                && !activity.isFinishing()
                && !isRemoving()
                && !isDetached()
                && isAdded();
    }

    protected final void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public final void setResultCode(int resultCode) {
        setResultWithData(resultCode, null);
    }

    /**
     * Example: a child started with requestCode 7 calls setResultCode(RESULT_OK); the parent's
     * resultCode becomes RESULT_OK and resultData null, and after the child finishes the parent
     * gets onFragmentResult(7, RESULT_OK, null). Without a target the result goes to the activity.
     */
    public final void setResultWithData(int resultCode, Intent data) {
        BaseHostFragment target = (BaseHostFragment) onEnterForeground();
        if (target != null) {
            target.resultCode = resultCode;
            target.resultData = data;
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
            }
        }
    }

    /**
     * Hook for subclasses; runs at most once per launchFragmentForResult call.
     */
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Both flags are cleared before the callback, so whichever of onActivityCreated and
     * FinishRunnable comes second finds nothing to deliver.
     */
    void onLeaveForeground() {
        if (finishing && resultPending) {
            finishing = false;
            resultPending = false;
            onFragmentResult(requestCode, resultCode, resultData);
        }
    }

    /**
     * Read at launch time by replaceFragmentWithIntent and launchFragmentForResult.
     */
    public void setAddToBackStack(boolean addToBackStack) {
        this.addToBackStack = addToBackStack;
    }

    /**
     * getFragmentManager() is null when not attached; the launch methods check for that before
     * calling here.
     */
    public FragmentTransaction beginTransaction() {
        return getFragmentManager().beginTransaction();
    }

    /**
     * Applied at once only on a change; refreshActionBar applies it again when the fragment
     * becomes visible.
     */
    public void setNavigateVisible(boolean visible) {
        if (navigateVisible != visible) {
            navigateVisible = visible;
            applyNavigateVisible();
        }
    }

    public void setNavigateUp(boolean navigateUp) {
        if (this.navigateUp != navigateUp) {
            this.navigateUp = navigateUp;
            applyNavigateUp();
        }
    }

    /**
     * Bar visibility is applied first; the other fields are pushed only while navigateVisible is
     * true.
     */
    public void refreshActionBar() {
        applyNavigateVisible();
        if (navigateVisible) {
            applyNavigationMode();
            applyNavigateUp();
            applyTitle();
            applySubTitle();
            applyIcon();
        }
    }

    private void applyNavigateVisible() {
        if (isPrimary() && hostCallbacks != null) {
            hostCallbacks.getBarController().setBarVisible(navigateVisible);
        }
    }

    /**
     * Unlike the other apply methods, this one does not check isPrimary.
     */
    private void applyNavigationMode() {
        if (hostCallbacks != null) {
            hostCallbacks.getBarController().setNavigationMode(navigationMode);
        }
    }

    private void applyNavigateUp() {
        if (isPrimary() && hostCallbacks != null) {
            hostCallbacks.getBarController().setHomeAsUpEnabled(navigateUp);
        }
    }

    private void applyTitle() {
        if (isPrimary() && hostCallbacks != null) {
            // A non-empty title is passed as a new SpannableStringBuilder; null or empty goes
            // through as is.
            if (!TextUtils.isEmpty(title)) {
                SpannableStringBuilder sb = new SpannableStringBuilder(title);
                hostCallbacks.getBarController().setTitle(sb);
            } else {
                hostCallbacks.getBarController().setTitle(title);
            }
        }
    }

    private void applySubTitle() {
        if (isPrimary() && hostCallbacks != null) {
            hostCallbacks.getBarController().setSubtitle(subTitle);
        }
    }

    private void applyIcon() {
        // An icon of 0 is skipped, leaving whatever icon the bar already shows.
        if (isPrimary() && hostCallbacks != null && icon != 0) {
            hostCallbacks.getBarController().setIconResource(icon);
        }
    }

    public final void postOnUiThread(Runnable r) {
        ThreadUtils.postOnUiThread(r);
    }

    public final void postOnUiThreadDelayed(Runnable r, long delay) {
        ThreadUtils.postOnUiThread(r, delay);
    }

    public final void removeFromUiThread(Runnable r) {
        ThreadUtils.removeFromUiThread(r);
    }

    public final boolean isMainThread() {
        return ThreadUtils.isMainThread();
    }
}
