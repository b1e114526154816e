/*
 * Handles a click by opening the like list for the fragment's batch through LikeProxyInterface,
 * then reporting a stat event for the same batch id; batchId, batch, subActionType and reserves
 * are read straight from the fragment.
 */
package com.tencent.tin.module.detail.ui;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.f.LikeProxyInterface;

import android.os.Bundle;
import android.view.View;

class LikeClickListener2 implements View.OnClickListener {
    final BoardBatchDetailFragment fragment;

    LikeClickListener2(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            Bundle args = new Bundle();
            args.putString("BATCHID", this.fragment.batchId);
            // Once the batch is loaded, its hasLike byte is passed under LIKED, next to the batch id.
            if (this.fragment.batch != null) {
                args.putByte("LIKED", this.fragment.batch.hasLike);
            }
            LikeProxyInterface.getInstance().openLikeList(this.fragment.getHostActivity(), args);
            // reserves must parse as a decimal long: Long.parseLong throws NumberFormatException
            // otherwise, and that happens after the like list has already been opened.
            StatReporter.reportCode20(this.fragment.batchId, this.fragment.subActionType, "0", Long.parseLong(this.fragment.reserves));
        }
    }
}
