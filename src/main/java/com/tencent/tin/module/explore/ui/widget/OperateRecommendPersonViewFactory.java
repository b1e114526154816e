/*
 * Single place where recommended-person views are constructed, used by the recommended-person
 * pool.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;

public class OperateRecommendPersonViewFactory
{
  public static OperateRecommendPersonView create(Context context)
  {
    return new OperateRecommendPersonView(context);
  }
}
