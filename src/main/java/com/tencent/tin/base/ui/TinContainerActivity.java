/*
 * Shows a fragment named by a string extra, for fragments that TinBaseActivity.launchFragment
 * redirects to this activity.
 */
package com.tencent.tin.base.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class TinContainerActivity extends TinFragmentActivity
{
  
  public static final String EXTRA_FRAGMENT_NAME = TinFragmentActivity.class.getName() + "_fragment";

  @Override
protected final Class<? extends Fragment> getInitialFragmentClass() {
    // Returning null makes TinFragmentActivity.onCreate call createInitialFragment instead.
    return null;
  }

  @Override
protected final Fragment createInitialFragment() {
    Intent intent = getIntent();
    String clazzName = intent != null ? intent.getStringExtra(EXTRA_FRAGMENT_NAME) : null;
    // The fragment is created with null arguments, and TinFragmentActivity then sets the Intent's
    // extras on it. A missing extra yields null, and no fragment is shown.
    return (clazzName != null) ? Fragment.instantiate(this, clazzName, null) : null;
  }
}
