/*
 * Passes every FragmentTransaction call to the transaction begun on the given manager, and returns
 * itself from each builder method. commit() becomes commitAllowingStateLoss(). commitNow() tries
 * the normal call first and, on IllegalStateException, logs and retries allowing state loss.
 * Callers get an instance only from wrap(), which begins the underlying transaction at once; all
 * operations must be queued before one of the commit calls, as with any transaction.
 */
package com.tencent.tin.base.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tencent.component.utils.LogUtil;

/**
 * A transaction that passes every call to the manager's own one, but whose commit does not throw
 * when the activity's state is already saved: the commit is then made allowing state loss.
 */
final class FragmentTransactionWrapper extends FragmentTransaction {
    private final FragmentTransaction target;

    /**
     * Private so that wrap() is the only way in, which makes target always a transaction just
     * begun on a manager.
     */
    private FragmentTransactionWrapper(FragmentTransaction target) {
        this.target = target;
    }

    static FragmentTransaction wrap(FragmentManager fragmentManager) {
        // The wrapper keeps no state of its own; everything queued lives in target.
        return new FragmentTransactionWrapper(fragmentManager.beginTransaction());
    }

    @Override
    public int commit() {
        // Never throws because state is saved: the commit may be lost if the activity is later
        // restored. The returned value is the one commitAllowingStateLoss gives, which is a back
        // stack id when added to the back stack and otherwise negative.
        return target.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        try {
            // The retry that allows state loss runs only on IllegalStateException; other
            // exceptions pass straight through.
            target.commitNow();
        } catch (IllegalStateException e) {
            LogUtil.w("FragmentTransactionWrapper", "commitNow after state saved: " + e.getMessage());
            target.commitNowAllowingStateLoss();
        }
    }

    @Override
    public FragmentTransaction add(Fragment a0, String a1) {
        target.add(a0, a1);
        // Returns this rather than target's result, so a chain such as wrap(fm).add(id,
        // f).commit() reaches this wrapper's commit and not the plain one.
        return this;
    }

    @Override
    public FragmentTransaction add(int a0, Fragment a1) {
        target.add(a0, a1);
        return this;
    }

    @Override
    public FragmentTransaction add(int a0, Fragment a1, String a2) {
        target.add(a0, a1, a2);
        return this;
    }

    @Override
    public FragmentTransaction replace(int a0, Fragment a1) {
        target.replace(a0, a1);
        return this;
    }

    @Override
    public FragmentTransaction replace(int a0, Fragment a1, String a2) {
        target.replace(a0, a1, a2);
        return this;
    }

    @Override
    public FragmentTransaction remove(Fragment a0) {
        target.remove(a0);
        return this;
    }

    @Override
    public FragmentTransaction hide(Fragment a0) {
        target.hide(a0);
        return this;
    }

    @Override
    public FragmentTransaction show(Fragment a0) {
        target.show(a0);
        return this;
    }

    @Override
    public FragmentTransaction detach(Fragment a0) {
        target.detach(a0);
        return this;
    }

    @Override
    public FragmentTransaction attach(Fragment a0) {
        target.attach(a0);
        return this;
    }

    @Override
    public boolean isEmpty() {
        return target.isEmpty();
    }

    @Override
    public FragmentTransaction setCustomAnimations(int a0, int a1) {
        target.setCustomAnimations(a0, a1);
        return this;
    }

    @Override
    public FragmentTransaction setCustomAnimations(int a0, int a1, int a2, int a3) {
        target.setCustomAnimations(a0, a1, a2, a3);
        return this;
    }

    @Override
    public FragmentTransaction addSharedElement(View a0, String a1) {
        target.addSharedElement(a0, a1);
        return this;
    }

    @Override
    public FragmentTransaction setTransition(int a0) {
        target.setTransition(a0);
        return this;
    }

    @Override
    public FragmentTransaction setTransitionStyle(int a0) {
        target.setTransitionStyle(a0);
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String a0) {
        target.addToBackStack(a0);
        return this;
    }

    @Override
    public boolean isAddToBackStackAllowed() {
        return target.isAddToBackStackAllowed();
    }

    @Override
    public FragmentTransaction disallowAddToBackStack() {
        // After this, a later addToBackStack on target throws IllegalStateException.
        target.disallowAddToBackStack();
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(int a0) {
        target.setBreadCrumbTitle(a0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence a0) {
        target.setBreadCrumbTitle(a0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(int a0) {
        target.setBreadCrumbShortTitle(a0);
        return this;
    }

    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence a0) {
        target.setBreadCrumbShortTitle(a0);
        return this;
    }

    @Override
    public FragmentTransaction setAllowOptimization(boolean a0) {
        target.setAllowOptimization(a0);
        return this;
    }

    @Override
    public int commitAllowingStateLoss() {
        // Called directly, it behaves the same as commit() on this wrapper.
        return target.commitAllowingStateLoss();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        target.commitNowAllowingStateLoss();
    }
}
