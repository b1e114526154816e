/*
 * Forwards text and resource toasts to ToastUtil, with a short duration and the default place.
 */
package com.tencent.component.utils;

import android.content.Context;

/**
 * Older name of {@link ToastUtil}, kept for its callers.
 */
public final class ToastUtils
{
  private ToastUtils()
  {
  }

  public static void show(Context context, CharSequence text)
  {
    ToastUtil.show(context, text);
  }

  public static void show(Context context, int resId)
  {
    ToastUtil.show(context, resId);
  }
}
