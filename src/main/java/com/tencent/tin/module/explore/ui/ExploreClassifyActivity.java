/*
 * Activity whose first fragment is ExploreClassifyFragment, the category detail screen.
 */
package com.tencent.tin.module.explore.ui;

import com.tencent.tin.base.ui.TinFragmentActivity;

public class ExploreClassifyActivity extends TinFragmentActivity
{
  @Override
  protected Class getInitialFragmentClass()
  {
    return ExploreClassifyFragment.class;
  }
}
