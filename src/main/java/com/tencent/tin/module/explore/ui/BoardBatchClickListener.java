/*
 * Opens the detail screen for a clicked board batch and carries the batch id, along with whatever
 * batch and board data is present, in a Bundle.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.explore.ui.adapter.BoardItemClickListener;
import com.tencent.tin.proxy.detail.DetailProxyInterface;

class BoardBatchClickListener
  implements BoardItemClickListener
{
  final ExploreFragment owner;

  BoardBatchClickListener(ExploreFragment owner)
  {
    this.owner = owner;
  }

  @Override
  public void onItemClick(View view, Object data, int position)
  {
    // instanceof is already false for null, and any other data type is ignored without opening
    // anything.
    if ((data != null) && (data instanceof BoardBatch))
    {
      BoardBatch boardBatch = (BoardBatch)data;
      Bundle bundle = new Bundle();
      bundle.putString("BATCHID", boardBatch.batchId);
      // Batch and board keys are written only when those parts are present, so the detail screen
      // must handle missing keys.
      if (boardBatch.batch != null)
      {
        bundle.putInt("ADPOS", boardBatch.batch.adpos);
        bundle.putInt("EXP", boardBatch.batch.exp);
        bundle.putSerializable("PRE_BATCH", boardBatch.batch);
      }
      if (boardBatch.board != null)
      {
        bundle.putInt("TEMPLATESET_ID", boardBatch.board.templateSetId);
        if (boardBatch.board.profile != null)
          bundle.putLong("toUsrId", boardBatch.board.profile.uid);
        bundle.putSerializable("PRE_BOARD", boardBatch.board);
      }
      bundle.putString("subActionType", "3");
      DetailProxyInterface.getInstance().openDetailWithPosition(this.owner, bundle, 257);
    }
  }
}
