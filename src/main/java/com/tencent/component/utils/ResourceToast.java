/*
 * Shows a string resource as a toast through ToastUtil in its default place; duration 1 means long
 * and every other value means short. The text is looked up on the calling thread.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper: show(context, duration, resId), where duration 1 is long and 0 short.
 */
public final class ResourceToast
{
  private ResourceToast()
  {
  }

  public static void show(Context context, int duration, int resId)
  {
    if (context != null)
    {
      ToastUtil.show(context, context.getText(resId), duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, -1);
    }
  }
}
