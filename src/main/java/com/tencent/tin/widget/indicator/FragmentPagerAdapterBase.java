package com.tencent.tin.widget.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 不缓存fragment实例的PagerAdapter，销毁时保存fragment的状态
 */
public abstract class FragmentPagerAdapterBase extends PagerAdapter {

    /**
     * Pages are kept by position in fragments and savedStates, and both lists are padded with
     * nulls.
     */
    private final FragmentManager fragmentManager;
    private FragmentTransaction curTransaction = null;

    public FragmentPagerAdapterBase(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(ViewGroup container) {
    }

    private ArrayList<Fragment.SavedState> savedStates = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;

    /**
     * Returns the live fragment for position if one exists. Otherwise it asks getItem for a new
     * one, restores any saved state and records it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // If we already have this item instantiated, there is nothing
        // to do.
        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        // One curTransaction is shared across calls until finishUpdate commits it and resets
        // it to null.
        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);

        // Saved state is applied before the fragment goes to curTransaction, so a page destroyed
        // earlier gets its state back.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Padding keeps set(position) in range. For example, size 1 and position 3 add three
        // nulls.
        while (fragments.size() <= position) {
            fragments.add(null);
        }

        // New pages start with menu visibility and user-visible hint false. Only the fragment
        // passed to setPrimaryItem gets true.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);

        fragments.set(position, fragment);
        curTransaction.add(container.getId(), fragment);

        return fragment;
    }

    /**
     * Keeps the fragment's state by position and drops the instance, so the next instantiateItem
     * builds a fresh fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (curTransaction == null) {
            curTransaction = fragmentManager.beginTransaction();
        }

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        savedStates.set(position, fragmentManager.saveFragmentInstanceState(fragment));
        // position must be below fragments.size(), because set() does not grow the list.
        fragments.set(position, null);

        curTransaction.remove(fragment);
    }

    /**
     * Moves the true menu-visibility and user-visible flags from the previous primary fragment to this one. A repeat call with
     * the same fragment does nothing.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Does nothing when no transaction was opened since the last call.
        if (curTransaction != null) {
            curTransaction.commitAllowingStateLoss();
            curTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This is an identity comparison: the view matches only if it is the very object getView()
        // returns.
        return ((Fragment) object).getView() == view;
    }

}
