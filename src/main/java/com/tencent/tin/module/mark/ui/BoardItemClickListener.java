/*
 * Opens the detail page for a tapped board batch. It passes the batch id, the grid position, the
 * batch and board data, and subActionType 39, using request code 257 so the fragment's result
 * handler can update that item.
 */
package com.tencent.tin.module.mark.ui;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.module.feedcomponent.ui.widget.feedgridview.FeedBoardView;
import com.tencent.tin.proxy.detail.DetailProxyInterface;

class BoardItemClickListener implements AdapterView.OnItemClickListener {
 final MarkListFragment fragment;

 BoardItemClickListener(MarkListFragment fragment) {
  this.fragment = fragment;
 }

 @Override
 public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
  // A null item from the adapter does nothing.
  BoardBatch board = (BoardBatch) parent.getAdapter().getItem(position);
  if (board != null) {
   Bundle bunder = new Bundle();
   bunder.putString("BATCHID", board.batchId);
   // The position is read from the view, not the adapter index, and is only set when the cell is a
   // FeedBoardView. Without it, the result handler sees -1 and skips the item update.
   if(convertView instanceof FeedBoardView){
    int fPosition = ((FeedBoardView)convertView).getPosition();
    bunder.putInt("POSITION", fPosition);
   }
   if (board.batch != null) {
    bunder.putInt("ADPOS", board.batch.adpos);
    bunder.putInt("EXP", board.batch.exp);
    bunder.putSerializable("PRE_BATCH", board.batch);
   }
   if (board.board != null) {
    bunder.putInt("TEMPLATESET_ID", board.board.templateSetId);
    if(board.board.profile != null) {
     bunder.putLong("toUsrId", board.board.profile.uid);
    }
    bunder.putSerializable("PRE_BOARD", board.board);
   }
   bunder.putString("subActionType", "39");
   DetailProxyInterface.getInstance().openDetailWithPosition(fragment, bunder, 257);
  }

 }
}
