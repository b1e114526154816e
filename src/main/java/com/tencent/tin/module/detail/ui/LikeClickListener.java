/*
 * Toggles the like state of a batch when its like view is clicked, after sign-in. The view's
 * selected state stands for liked: clicking a selected view unlikes, clicking an unselected one
 * likes. Each branch first updates detailView, the view and the cached batch counters, then sends
 * onUnlike or onLike through LikeProxyInterface with the fragment's arguments bundle. A null view
 * or a failed sign-in does nothing.
 */
package com.tencent.tin.module.detail.ui;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.fakefeed.LikeObject;
import com.tencent.tin.proxy.f.LikeProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class LikeClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    LikeClickListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(View view) {
        LikeObject likeObject = null;
        if (view != null && SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u8d5e\u64cd\u4f5c", this.fragment.shareSource)) {
            // The fragment's arguments bundle is changed in place before either branch sends it.
            this.fragment.arguments.putString("subActionType", this.fragment.shareSource);
            this.fragment.arguments.putString("reserves", "0");
            if (view.isSelected()) {
                Logger.i("BoardBatchDetailFragment", "unlikeBoardBatch, bid: " + this.fragment.boardId + ", batchId: " + this.fragment.batchId);
                this.fragment.detailView.setLike(false);
                view.setSelected(false);
                // The count only drops while above zero, and hasLike is cleared in the same step.
                // For example, likeNum 3 becomes 2 with hasLike 0, while likeNum 0 leaves both
                // fields unchanged.
                if (!(this.fragment.batch == null || this.fragment.batch.likeNum <= 0)) {
                    this.fragment.batch.likeNum--;
                    this.fragment.batch.hasLike = 0;
                }
                // With no cached batch, a null LikeObject is passed.
                LikeProxyInterface.getInstance().onUnlike(this.fragment.batchId, this.fragment.unlikeBatchEventName, this.fragment.arguments,
                        this.fragment.batch != null ? new LikeObject(this.fragment.batchId, this.fragment.batch.likeNum, this.fragment.batch.hasLike) : likeObject);
                return;
            }
            Logger.i("BoardBatchDetailFragment", "likeBoardBatch, batchId: " + this.fragment.batchId);
            this.fragment.detailView.setLike(true);
            view.setSelected(true);
            // There is no upper check: likeNum 2 becomes 3 and hasLike is set to 1.
            if (this.fragment.batch != null) {
                this.fragment.batch.likeNum++;
                this.fragment.batch.hasLike = 1;
            }
            // showLikeView runs only while pageInitialized is true. ListScrollListener sets that
            // flag when the last visible position lies between the page count and the page count +
            // 2.
            if (this.fragment.pageInitialized) {
                this.fragment.showLikeView();
            }
            LikeProxyInterface.getInstance().onLike(this.fragment.batchId, this.fragment.likeBatchEventName, this.fragment.arguments,
                    this.fragment.batch != null ? new LikeObject(this.fragment.batchId, this.fragment.batch.likeNum, this.fragment.batch.hasLike) : likeObject);
        }
    }
}
