/*
 * Lazily created, process-wide pool of prebuilt recommended-board views. init fills it once with
 * the requested number, and obtain hands views out, building a new one when the pool is empty.
 * Views taken by obtain leave the pool for good.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;

import com.tencent.base.BaseApp;

import java.util.LinkedList;

public class OperateRecommendBoardViewPool
{
  private static final String TAG = OperateRecommendBoardViewPool.class.getSimpleName();
  public static OperateRecommendBoardViewPool instance = null;
  private Context context = null;
  private final LinkedList<OperateRecommendBoardView> pool = new LinkedList<>();
  private boolean prefilled = false;

  private OperateRecommendBoardViewPool()
  {
    this.context = BaseApp.getContext();
  }

  public static OperateRecommendBoardViewPool getInstance()
  {
    if (instance == null)
      instance = new OperateRecommendBoardViewPool();
    return instance;
  }

  public void fillPool(int count, Context viewContext)
  {
    for (int i = 0; i < count; i++)
    {
      // Prefilled views are built with the application context from BaseApp, and viewContext is
      // not used here.
      OperateRecommendBoardView view = OperateRecommendBoardViewFactory.create(this.context);
      this.pool.add(view);
    }
  }

  public void init(int count, Context viewContext)
  {
    // prefilled is set before filling, so later init calls add nothing, even with a larger count.
    if (!this.prefilled)
    {
      this.prefilled = true;
      fillPool(count, viewContext);
    }
  }

  public OperateRecommendBoardView obtain(Context viewContext)
  {
    OperateRecommendBoardView view = this.pool.poll();
    // poll removes the head view, or yields null on an empty list, in which case a fresh view is
    // built with the caller's context.
    return view == null ? OperateRecommendBoardViewFactory.create(viewContext) : view;
  }
}
