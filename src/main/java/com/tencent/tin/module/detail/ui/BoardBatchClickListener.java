/*
 * Click handler for a batch entry. It reads the BoardBatch stored as the view's tag, packs its
 * identifiers into a Bundle, and opens the detail screen for a result through
 * DetailProxyInterface.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.detail.DetailProxyInterface;

class BoardBatchClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    BoardBatchClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        BoardBatch batch = (BoardBatch) view.getTag();
        // A view without a BoardBatch tag does nothing.
        if (batch != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BATCHID", batch.batchId);
            // The ad position and exp come from the inner batch, and the template set and owner
            // uid come from the board. Each is skipped when its source object is null.
            if (batch.batch != null) {
                bundle.putInt("ADPOS", batch.batch.adpos);
                bundle.putInt("EXP", batch.batch.exp);
            }
            bundle.putString("subActionType", "22");
            if (batch.board != null) {
                bundle.putInt("TEMPLATESET_ID", batch.board.templateSetId);
                if (batch.board.profile != null) {
                    bundle.putLong("toUsrId", batch.board.profile.uid);
                }
            }
            // 259 is the request code, so the result returns to this fragment under that value.
            DetailProxyInterface.getInstance().openDetailWithPosition(
                    fragment, bundle, 259);
        }
    }

}
