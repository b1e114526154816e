package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.content.Context;

public class BoardViewFactory
{
  public static BoardPageView createPageView(Context paramContext)
  {
    return new BoardPageView(paramContext);
  }

  /**
   * Casts to BoardPageView, so any other AbsBoardPageView subtype throws ClassCastException.
   */
  public static void bindBatch(Context paramContext, AbsBoardPageView paramAbsBoardPageView, Batch paramBatch)
  {
    ((BoardPageView)paramAbsBoardPageView).setBatchInfo(paramBatch);
  }

  /**
   * Same cast rule as bindBatch. The view is reset on every bind before the new page is set.
   */
  public static void bindPage(Context paramContext, AbsBoardPageView paramAbsBoardPageView, Page paramPage, boolean paramBoolean)
  {
    BoardPageView localBoardPageView = (BoardPageView)paramAbsBoardPageView;
    localBoardPageView.reset();
    localBoardPageView.setPage(paramPage, paramBoolean);
  }
}
