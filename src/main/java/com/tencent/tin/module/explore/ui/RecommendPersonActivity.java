/*
 * Activity whose first fragment is TagTalentListFragment; onCreate adds nothing beyond the base
 * class call.
 */
package com.tencent.tin.module.explore.ui;

import android.os.Bundle;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class RecommendPersonActivity extends TinFragmentActivity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Class getInitialFragmentClass()
  {
    return TagTalentListFragment.class;
  }
}
