/*
 * Hosts NotificationFragment as the initial fragment of a fragment activity and writes a debug log
 * line when the activity is created.
 */
package com.tencent.tin.module.notification.logic;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tencent.tin.base.ui.TinFragmentActivity;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.notification.feed.NotificationFragment;

/**
 * A shell whose content is the fragment class returned by getInitialFragmentClass.
 */
public class NotificationActivity extends TinFragmentActivity
{
  /**
   * The simple class name, used as the log tag.
   */
  private static final String TAG = NotificationActivity.class.getSimpleName();

  @Override
  protected Class<? extends Fragment> getInitialFragmentClass()
  {
    return NotificationFragment.class;
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    Logger.debug(TAG, "oncreate");
    super.onCreate(savedInstanceState);
  }
}
