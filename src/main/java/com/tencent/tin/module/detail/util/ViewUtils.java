/*
 * Reads the display metrics once at class load, caching the density and a portrait-oriented screen
 * size. It also offers a visibility setter that skips redundant calls.
 */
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

  static
  {
    DisplayMetrics metrics = AppContext.getContext().getResources().getDisplayMetrics();
    density = metrics.density;
    // The shorter side becomes the width. For example, metrics of 1920x1080 store width 1080 and
    // height 1920.
    if (metrics.widthPixels < metrics.heightPixels)
    {
      screenWidth = metrics.widthPixels;
      screenHeight = metrics.heightPixels;
    }
    else
    {
      screenHeight = metrics.widthPixels;
      screenWidth = metrics.heightPixels;
      LogUtil.log("ViewUtils", "screenHeight:" + screenHeight + ",screenWidth:" + screenWidth);
    }
  }

  public static void setViewVisibility(int visibility, View view)
  {
    // Null views are ignored, and setVisibility is called only when the value differs.
    if ((view == null) || (view.getVisibility() == visibility))
      return;
    view.setVisibility(visibility);
  }
}
