/*
 * Opens the detail screen when a photo item is tapped, packing the tapped BoardBatch's ids,
 * counters and serialized batch and board into a Bundle handed to DetailProxyInterface.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.explore.ui.adapter.PhotoItemClickListener;
import com.tencent.tin.proxy.detail.DetailProxyInterface;

class ItemClickListener
  implements PhotoItemClickListener
{
  final OperateRecommendPersonFragment fragment;

  ItemClickListener(OperateRecommendPersonFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, Object object, int index)
  {
    // Items that are null or not a BoardBatch are ignored and open nothing.
    if ((object == null) || (!(object instanceof BoardBatch)))
      return;
    BoardBatch boardBatch = (BoardBatch)object;
    Bundle bundle = new Bundle();
    bundle.putString("BATCHID", boardBatch.batchId);
    // Batch and board are optional; when either is null its keys are simply absent from the
    // bundle, and toUsrId is also absent when the board has no profile.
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
    // INDEX is the position passed in by the adapter callback, and subActionType is copied from
    // the fragment.
    bundle.putInt("INDEX", index);
    bundle.putString("subActionType", this.fragment.subAction);
    DetailProxyInterface.getInstance().openDetail(this.fragment.getActivity(), bundle);
  }
}
