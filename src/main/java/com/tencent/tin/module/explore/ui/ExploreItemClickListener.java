/*
 * Turns a tap on an explore grid item into a detail-page launch. It reads the BoardBatch at the
 * tapped position, packs its ids into a Bundle and hands it to the detail proxy.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;

import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.tencent.tin.proxy.detail.DetailProxyInterface;

class ExploreItemClickListener implements AdapterView.OnItemClickListener {
    final ExploreClassifyFragment fragment;

    ExploreItemClickListener(ExploreClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        // The adapter must hold BoardBatch items, or this cast fails. A null item opens nothing.
        BoardBatch boardBatch = (BoardBatch) adapter.getItem(position);
        if (boardBatch != null) {
            Bundle bundle = new Bundle();
            bundle.putString("BATCHID", boardBatch.batchId);
            // Taps from this grid are tagged with sub-action "19". The fragment's categoryId goes
            // along as "reserves", so category 7 becomes the string "7".
            bundle.putString("subActionType", "19");
            bundle.putString("reserves", String.valueOf(fragment.categoryId));
            // Both ids are optional. A board missing its profile still gets TEMPLATESET_ID but no
            // toUsrId.
            if (boardBatch.board != null) {
                bundle.putInt("TEMPLATESET_ID", boardBatch.board.templateSetId);
            }
            if (boardBatch.board != null && boardBatch.board.profile != null) {
                bundle.putLong("toUsrId", boardBatch.board.profile.uid);
            }
            DetailProxyInterface.getInstance().openDetail(fragment.getActivity(), bundle);
        }
    }
}
