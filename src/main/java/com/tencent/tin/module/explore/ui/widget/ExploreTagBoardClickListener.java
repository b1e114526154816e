/*
 * Click handler for a tag board view. It passes clicks on the header container, together with the
 * board's tag, to the view's callback.
 */
package com.tencent.tin.module.explore.ui.widget;

import android.view.View;

import com.tencent.tin.module.explore.ExploreIds;

class ExploreTagBoardClickListener
  implements View.OnClickListener
{
  final ExploreTagBoardView boardView;

  ExploreTagBoardClickListener(ExploreTagBoardView view)
  {
    this.boardView = view;
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // Clicks are dropped when no callback is set or when the id is any other view.
    if ((this.boardView.listener != null) && (id == ExploreIds.exploreHeaderContainer))
      this.boardView.listener.onTagBoardClick(view, this.boardView.tag);
  }
}
