/*
 * Static helpers that create BoardPageView instances and fill them with batch or page data. Both
 * bind methods cast the abstract view to BoardPageView, so passing any other AbsBoardPageView
 * subtype throws ClassCastException.
 */
package com.tencent.tin.module.detail.ui.widget;

import QUALEBEX.Batch;
import QUALEBEX.Page;

import android.content.Context;

public class BoardViewFactory
{
  public static BoardPageView createPageView(Context context)
  {
    return new BoardPageView(context);
  }

  public static void bindBatch(Context context, AbsBoardPageView pageView, Batch batch)
  {
    ((BoardPageView)pageView).setBatchInfo(batch);
  }

  public static void bindPage(Context context, AbsBoardPageView pageView, Page page, boolean isLastPage)
  {
    BoardPageView boardPageView = (BoardPageView)pageView;
    // reset runs before setPage, so the new page is applied to a freshly reset view.
    boardPageView.reset();
    boardPageView.setPage(page, isLastPage);
  }
}
