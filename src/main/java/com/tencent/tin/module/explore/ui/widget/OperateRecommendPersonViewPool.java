/*
 * Lazily created, process-wide pool of prebuilt recommended-person views. init fills it once with
 * the requested number, and obtain hands views out, building a new one when the pool is empty.
 * Views taken by obtain leave the pool for good.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.content.Context;

import com.tencent.base.BaseApp;

import java.util.LinkedList;

public class OperateRecommendPersonViewPool
{
  private static final String TAG = OperateRecommendPersonViewPool.class.getSimpleName();
  public static OperateRecommendPersonViewPool instance = null;
  private Context context = null;
  private final LinkedList<OperateRecommendPersonView> pool = new LinkedList<>();
  private boolean prefilled = false;

  private OperateRecommendPersonViewPool()
  {
    this.context = BaseApp.getContext();
  }

  public static OperateRecommendPersonViewPool getInstance()
  {
    if (instance == null)
      instance = new OperateRecommendPersonViewPool();
    return instance;
  }

  public void fillPool(int count, Context viewContext)
  {
    for (int i = 0; i < count; i++)
    {
      // Prefilled views are built with the application context from BaseApp, and viewContext is
      // not used here.
      OperateRecommendPersonView view = OperateRecommendPersonViewFactory.create(this.context);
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

  public OperateRecommendPersonView obtain(Context viewContext)
  {
    OperateRecommendPersonView view = this.pool.poll();
    // poll removes the head view, or yields null on an empty list, in which case a fresh view is
    // built with the caller's context.
    return view == null ? OperateRecommendPersonViewFactory.create(viewContext) : view;
  }
}
