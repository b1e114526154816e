package com.tencent.tin.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.an;
import android.support.v4.app.w;
import android.support.v4.view.bo;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 不缓存fragment实例的PagerAdapter，销毁时保存fragment的状态
 */
public abstract class FragmentPagerAdapterBase extends bo {

    /**
     * Pages are kept by position in fragments and savedStates, and both lists are padded with
     * nulls.
     */
    private final w fragmentManager;
    private an curTransaction = null;

    public FragmentPagerAdapterBase(w fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void a(ViewGroup container) {
    }

    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;

    /**
     * Returns the live fragment for position if one exists. Otherwise it asks getItem for a new
     * one, restores any saved state and records it.
     */
    @Override
    public Object a(ViewGroup container, int position) {

        // If we already have this item instantiated, there is nothing
        // to do.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        // One curTransaction is shared across calls until b(ViewGroup) calls d() on it and resets
        // it to null.
        if (curTransaction == null) {
            curTransaction = fragmentManager.a();
        }

        Fragment fragment = getItem(position);

        // Saved state is applied before the fragment goes to curTransaction, so a page destroyed
        // earlier gets its state back.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.a(fss);
            }
        }
        // Padding keeps set(position) in range. For example, size 1 and position 3 add three
        // nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }

        // New pages start with e(false) and f(false). Only the fragment passed to b(ViewGroup,
        // int, Object) gets true.
        fragment.e(false);
        fragment.f(false);

        fragments.set(position, fragment);
        curTransaction.a(container.getId(), fragment);

        return fragment;
    }

    /**
     * Keeps the fragment's state by position and drops the instance, so the next a(ViewGroup, int)
     * builds a fresh fragment.
     */
    @Override
    public void a(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.a();
        }

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        savedStates.set(position, fragmentManager.a(fragment));
        // position must be below fragments.size(), because set() does not grow the list.
        fragments.set(position, null);

        curTransaction.a(fragment);
    }

    /**
     * Moves the true e/f flags from the previous primary fragment to this one. A repeat call with
     * the same fragment does nothing.
     */
    @Override
    public void b(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.e(false);
                mCurrentPrimaryItem.f(false);
            }
            if (fragment != null) {
                fragment.e(true);
                fragment.f(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void b(ViewGroup container) {
        // Does nothing when no transaction was opened since the last call.
        if (curTransaction != null) {
            curTransaction.d();
            curTransaction = null;
            fragmentManager.b();
        }
    }

    @Override
    public boolean a(View view, Object object) {
        // This is an identity comparison: the view matches only if it is the very object v()
        // returns.
        return ((Fragment) object).v() == view;
    }

}
