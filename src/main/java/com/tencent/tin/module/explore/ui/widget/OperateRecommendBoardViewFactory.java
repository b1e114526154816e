/*
 * Single place where recommended-board views are constructed, used by the recommended-board pool.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;

public class OperateRecommendBoardViewFactory
{
  public static OperateRecommendBoardView create(Context context)
  {
    return new OperateRecommendBoardView(context);
  }
}
