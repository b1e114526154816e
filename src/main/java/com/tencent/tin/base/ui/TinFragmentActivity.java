/*
 * Places an initial fragment in the content container on first creation, taking it from a subclass
 * either as a class or as a ready instance. It also logs the fragments the manager holds at that
 * point.
 */
package com.tencent.tin.base.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.tencent.component.utils.LogUtil;

import java.util.Iterator;

public abstract class TinFragmentActivity extends TinBaseActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LogUtil.info("TinFragmentActivity", "onCreate, savedInstanceState=" + savedInstanceState);
	dumpFragments();
    // On recreation the fragment manager restores the earlier fragments, so nothing new is added.
    if (savedInstanceState == null)
    {
      Intent intent = getIntent();
      Bundle args = (intent != null) ? intent.getExtras() : null;
      Class<? extends Fragment> initFragmentClass = getInitialFragmentClass();
      if (initFragmentClass != null) {
        // A class goes through startFragment and so through launchFragment, which in
        // TinBaseActivity may start another activity instead.
        startFragment(initFragmentClass, args);
      } else {
        Fragment fragment = createInitialFragment();
        if (fragment != null) {
          fragment.setArguments(args);

          // A created instance goes straight into container 16908290 without a back stack entry,
          // so back does not return to an empty container.
          getFragmentTransaction()
                  .disallowAddToBackStack()
                  .replace(16908290, fragment)
                  .commit();
        }
      }
    }
  }

	private void dumpFragments() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if ((fragmentManager != null)
				&& (fragmentManager.getFragments() != null)
				&& (!fragmentManager.getFragments().isEmpty())) {
			LogUtil.info("TinFragmentActivity", "dumpFragment >>>>>");
			Iterator iterator = fragmentManager.getFragments().iterator();
			while (iterator.hasNext()) {
				Fragment fragment = (Fragment) iterator.next();
				LogUtil.info("TinFragmentActivity", "fragment@" + fragment);
			}
			LogUtil.info("TinFragmentActivity", "dumpFragment <<<<<");
		} else {
			LogUtil.info("TinFragmentActivity", "dumpFragment: null");
		}
	}

	/**
	 * Subclasses return a class here or an instance from createInitialFragment. When both are
	 * given, the class wins.
	 */
	protected Class<? extends Fragment> getInitialFragmentClass() {
		return null;
	}

	  protected Fragment createInitialFragment() {
	    return null;
	  }
}
