/*
 * Static helpers that set an activity's result code, with data when given, and then finish the
 * activity. A null activity is ignored.
 */
package com.tencent.component.app.task;

import android.app.Activity;
import android.content.Intent;

/**
 * Ends a task step with a result for whoever started it.
 */
public final class TaskHelper
{
  private TaskHelper()
  {
  }

  public static void finishOk(Activity activity, Intent data)
  {
    finish(activity, Activity.RESULT_OK, data);
  }

  public static void finishCanceled(Activity activity, Intent data)
  {
    finish(activity, Activity.RESULT_CANCELED, data);
  }

  private static void finish(Activity activity, int resultCode, Intent data)
  {
    if (activity == null)
    {
      return;
    }
    // Without data, the result is set by its code alone rather than with a null Intent.
    if (data != null)
    {
      activity.setResult(resultCode, data);
    }
    else
    {
      activity.setResult(resultCode);
    }
    activity.finish();
  }
}
