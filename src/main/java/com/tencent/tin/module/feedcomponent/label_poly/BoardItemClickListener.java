/*
 * Opens the detail screen for a tapped board batch in the label page list, building its arguments
 * from the adapter item at the tapped position.
 */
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

  BoardItemClickListener(LabelPolyFragment labelPolyFragment)
  {
    this.fragment = labelPolyFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    BoardBatch boardBatch = (BoardBatch)parent.getAdapter().getItem(position);
    if (boardBatch != null)
    {
      Bundle bundle = new Bundle();
      bundle.putString("BATCHID", boardBatch.batchId);
      bundle.putString("subActionType", "19");
      // The template-set id is added only when the batch carries a board, and the owner uid only
      // when that board also has a profile, so the detail screen can receive neither.
      if (boardBatch.board != null)
        bundle.putInt("TEMPLATESET_ID", boardBatch.board.templateSetId);
      if ((boardBatch.board != null) && (boardBatch.board.profile != null))
        bundle.putLong("toUsrId", boardBatch.board.profile.uid);
      DetailProxyInterface.getInstance().openDetail(this.fragment.getActivity(), bundle);
    }
  }
}
