package com.tencent.tin.module.detail.util;

import com.tencent.tin.common.AppContext;
import android.util.DisplayMetrics;
import android.view.View;

import com.tencent.component.utils.LogUtil;

public class ViewUtils
{
  private static float density = -1.0F;
  private static int screenHeight = -1;
  private static int screenWidth = -1;

  /**
   * Reads display metrics once, at class load, so the values do not follow later rotation.
   */
  static
  {
    DisplayMetrics localDisplayMetrics = AppContext.getContext().getResources().getDisplayMetrics();
    density = localDisplayMetrics.density;
    // Width always holds the shorter side. A 1920x1080 landscape reading stores width 1080 and
    // height 1920, and equal sides take the else branch.
    if (localDisplayMetrics.widthPixels < localDisplayMetrics.heightPixels)
    {
      screenWidth = localDisplayMetrics.widthPixels;
      screenHeight = localDisplayMetrics.heightPixels;
    }
    else
    {
      screenHeight = localDisplayMetrics.widthPixels;
      screenWidth = localDisplayMetrics.heightPixels;
      LogUtil.log("ViewUtils", "screenHeight:" + screenHeight + ",screenWidth:" + screenWidth);
    }
  }

  public static void setViewVisibility(int paramInt, View paramView)
  {
    // A null view is a no-op, and setVisibility is skipped when the view already has the requested
    // value.
    if ((paramView == null) || (paramView.getVisibility() == paramInt))
      return;
    paramView.setVisibility(paramInt);
  }
}
