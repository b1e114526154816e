/*
 * Screen where the user types a repost reason. onCreateView reads bid, batch id and owner uid from
 * the arguments, builds the RepostBoardView, registers decoders and event observers, and then
 * attaches the confirm and cancel listeners. Confirming sends through RepostProxyInterface with an
 * event key built from the same bid and batch id, and both confirming and backing out set a result
 * carrying REPOST_BOARD.
 */
package com.tencent.tin.module.repost.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.comment.business.CommentListConverter;
import com.tencent.tin.module.comment.business.CommentListResponseHandler;
import com.tencent.tin.module.repost.ui.widget.RepostBoardView;
import com.tencent.tin.proxy.repost.RepostProxyInterface;
import com.tencent.tin.service.TinListService;

public class RepostBoardFragment extends TinRedirectFragment {
    String batchId;
    long bid;
    RepostBoardView boardView;
    private String eventKey;
    private long owerUid;

    protected void onRefresh() {
        // The key must be set before any repost is sent, since loadFragmentClass passes it along;
        // e.g. bid 7 and batch "x" give "CommentFragment_ADD_COMMENT_7_x".
        this.eventKey = String.format("%s_%s_%d_%s", new Object[]{"CommentFragment", "ADD_COMMENT", Long.valueOf(this.bid), this.batchId});
        EventCenter.instance.addObserver(this, this.eventKey, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, this.eventKey, ThreadMode.MainThread,
                new int[]{0});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigateVisible(false);
        LogUtil.i("CommentFragment", "SketchpadSelectorFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read first so bid and batchId are known when onRefresh builds the event
        // key.
        onTabSelected();
        boardView = new RepostBoardView(getActivity());
        registerCommentListHandlers();
        // Runs only after the view exists, because it attaches listeners to the view's button and
        // container.
        unregisterCallbacks();
        return boardView;
    }

    @Override
    public boolean finishFromBack() {
        isContentRoot();
        return super.finishFromBack();
    }

    private void onTabSelected() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys read as 0 or null; with no arguments at all the fields keep their
            // defaults.
            bid = args.getLong("BID");
            batchId = args.getString("BATCHID");
            owerUid = args.getLong("OWER_UID");
        }
    }

    private void registerCommentListHandlers() {
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListConverter());
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListResponseHandler());
        onRefresh();
    }

    private void unregisterCallbacks() {
        boardView.setOnKeyboardConfirmBtnClickListener(new RepostBoardConfirmListener(this));
        boardView.setBackgroundOnClickListener(new RepostBoardCancelListener(this));
    }

    void loadFragmentClass(String reason) {
        RepostProxyInterface.getInstance().repost(bid, batchId, owerUid, reason, eventKey, null);
    }

    final void isContentRoot() {
        Intent intent = new Intent();
        intent.putExtra("REPOST_BOARD", true);
        setResultWithData(-1, intent);
    }
}
