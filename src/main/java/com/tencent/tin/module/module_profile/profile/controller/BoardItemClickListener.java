/*
 * Opens the detail page for a tapped board: it finds the board batches cached under the owner's
 * uid and current tag, stores the chosen batch on the fragment as pendingBatch, and packs its ids,
 * ad position, exposure, template set and serialized board and batch into a Bundle sent with
 * request code 1536.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.module.module_profile.profile.request.GetProfileRequest;
import com.tencent.tin.proxy.detail.DetailProxyInterface;

import QUALEBEX.BoardBatch;

import java.util.ArrayList;

class BoardItemClickListener implements BoardClickListener {
    final ProfileFragment owner;

    BoardItemClickListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(View boardView, int position) {
        // The key combines owner uid and current tag, so each tag has its own cached list; a key
        // with no entry leaves currentBoards null and the tap does nothing.
        String profileCacheKey = GetProfileRequest.profileCacheKey(this.owner.ownerUid, this.owner.currentTag);
        ArrayList<BoardBatch> currentBoards = null;
        if (this.owner.boardCache.containsKey(profileCacheKey)) {
            currentBoards = (ArrayList) this.owner.boardCache.get(profileCacheKey);
        }
        // Only the upper bound is checked; with 5 cached batches, position 5 or above is ignored.
        if (currentBoards != null && position < currentBoards.size()) {
            this.owner.pendingBatch = currentBoards.get(position);
            Logger.debug(ProfileFragment.TAG, "点击画报#" + position + " , id: " + this.owner.pendingBatch.batchId + " , name: " + (this.owner.pendingBatch.board != null ? this.owner.pendingBatch.board.name : null));
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("BATCHID", this.owner.pendingBatch.batchId);
            if (this.owner.pendingBatch.batch != null) {
                bundle.putInt("ADPOS", this.owner.pendingBatch.batch.adpos);
                bundle.putInt("EXP", this.owner.pendingBatch.batch.exp);
            }
            if (this.owner.pendingBatch.board != null) {
                bundle.putInt("TEMPLATESET_ID", this.owner.pendingBatch.board.templateSetId);
            }
            bundle.putString("subActionType", "5");
            if (this.owner.pendingBatch.board != null) {
                // The board's own profile uid goes into toUsrId before the next line replaces
                // board.profile with the fragment's profile; in the other order the page owner's
                // uid would be sent.
                if (this.owner.pendingBatch.board.profile != null) {
                    bundle.putLong("toUsrId", this.owner.pendingBatch.board.profile.uid);
                }
                // This writes into the cached board object itself, so later reads of boardCache
                // see the replaced profile.
                this.owner.pendingBatch.board.profile = this.owner.profile;
                bundle.putSerializable("PRE_BOARD", this.owner.pendingBatch.board);
            }
            if (this.owner.pendingBatch.batch != null) {
                bundle.putSerializable("PRE_BATCH", this.owner.pendingBatch.batch);
            }
            DetailProxyInterface.getInstance().openDetailWithPosition(this.owner, bundle, 1536);
        }
    }
}
