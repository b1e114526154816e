package com.tencent.tin.module.feedcomponent.label_poly;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.proxy.detail.DetailProxyInterface;

class BoardItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LabelPolyFragment fragment;

  BoardItemClickListener(LabelPolyFragment paramLabelPolyFragment)
  {
    this.fragment = paramLabelPolyFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // The adapter item is cast to BoardBatch. Null items are ignored.
    BoardBatch localBoardBatch = (BoardBatch)paramAdapterView.getAdapter().getItem(paramInt);
    if (localBoardBatch != null)
    {
      Bundle localBundle = new Bundle();
      localBundle.putString("BATCHID", localBoardBatch.batchId);
      localBundle.putString("subActionType", "19");
      // The template set id and owner uid are added only when the board, and for the uid also its
      // profile, are present. Otherwise the detail opens with only the batch id.
      if (localBoardBatch.board != null)
        localBundle.putInt("TEMPLATESET_ID", localBoardBatch.board.templateSetId);
      if ((localBoardBatch.board != null) && (localBoardBatch.board.profile != null))
        localBundle.putLong("toUsrId", localBoardBatch.board.profile.uid);
      DetailProxyInterface.getInstance().openDetail(this.fragment.getActivity(), localBundle);
    }
  }
}
