package com.tencent.tin.module.notification.logic;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.util.log.TinLog;

/**
 * A shell whose content is the fragment class returned by getFragmentClass.
 */
public class NotificationActivity extends TinFragmentActivity
{
  private static final String TAG = NotificationActivity.class.getSimpleName();

  @Override
  protected Class<? extends Fragment> getFragmentClass()
  {
    return NotificationFragment.class;
  }

  protected void onCreate(Bundle paramBundle)
  {
    // Logged before super.onCreate, so it appears even if base setup fails.
    TinLog.debug(TAG, "oncreate");
    super.onCreate(paramBundle);
  }
}
