/*
 * Shows the comment editor for a board batch and submits new comments through the outbox. The
 * first onFragmentCreateView reads BID and BATCHID from the arguments, creates the
 * CommentActionView, registers the comment-list decoders, builds observerKey from those ids and
 * wires the submit and close click listeners; later calls reuse the view. submitComment queues a
 * CommentBoardBatchRequest in a session tagged with observerKey, and performFinish2 returns
 * RESULT_OK with ADD_COMMENT plus the original arguments.
 */
package com.tencent.tin.module.comment.ui;

import QUALEBEX.Comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.base.ui.TinRedirectFragment;
import com.tencent.tin.module.comment.business.CommentListConverter;
import com.tencent.tin.module.comment.business.CommentListResponseHandler;
import com.tencent.tin.module.comment.protocol.request.CommentBoardBatchRequest;
import com.tencent.tin.module.comment.ui.widget.CommentActionView;
import com.tencent.tin.module.comment.util.FlowIdGenerator;
import com.tencent.tin.outbox.Outbox;
import com.tencent.tin.protocol.request.outbox.TinRequestSession;
import com.tencent.tin.service.TinListService;

public class CommentFragment extends TinRedirectFragment {

    /**
     * CommentSubmitClickListener reads these three fields directly; boardId and batchId stay 0 and
     * null when no arguments were supplied.
     */
    CommentActionView actionView;
    long boardId;
    String batchId;

    private Bundle arguments;
    private String observerKey;

    protected void onRefresh() {
        // Needs loadArguments to have run first, since the key embeds boardId and batchId; for
        // example, board 5 and batch "b1" give "CommentFragment_ADD_COMMENT_5_b1".
        observerKey = String.format("%s_%s_%d_%s", "CommentFragment", "ADD_COMMENT", boardId, batchId);
        // The same key is observed for event codes -1 and 0, both delivered on the main thread.
        EventCenter.instance.addObserver(this, observerKey, ThreadMode.MainThread, new int[]{-1});
        EventCenter.instance.addObserver(this, observerKey, ThreadMode.MainThread, new int[]{0});
    }

    @Override
    public void onFragmentCreate(final Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
        setNavigateVisible(false);

        LogUtil.i("CommentFragment", "SketchpadSelectorFragment onCreate");
    }

    @Override
    public View onFragmentCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Returning the existing view keeps the decoders and observers from being registered a
        // second time.
        if (actionView != null) {
            return actionView;
        }
        loadArguments();
        actionView = new CommentActionView(getHostActivity());
        unregisterCallbacks();
        isContentRoot();
        onTabSelected();

        return actionView;
    }

    @Override
    public boolean finishFromBack() {
        // Sets the activity result before the superclass's back handling runs.
        performFinish2();
        return super.finishFromBack();
    }

    private void onTabSelected() {
    }

    private void loadArguments() {
        arguments = getArguments();
        if (arguments != null) {
            boardId = arguments.getLong("BID");
            batchId = arguments.getString("BATCHID");
        }
    }

    private void unregisterCallbacks() {
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListConverter());
        TinListService.getInstance().registerDecoder("GetBoardBatchCommentList", new CommentListResponseHandler());

        onRefresh();
    }

    private void isContentRoot() {
        actionView.setOnKeyboardConfirmBtnClickListener(new CommentSubmitClickListener(this));
        actionView.setBackgroundOnClickListener(new CommentCloseClickListener(this));
    }

    /**
     * The request constructor's first argument receives boardId, while the flow id from
     * FlowIdGenerator is stored separately in the task's FLOW_ID extra.
     */
    void submitComment(long boardId, String batchId, Comment comment) {
        CommentBoardBatchRequest request = new CommentBoardBatchRequest(boardId, batchId, comment);
        TinTask task = new TinTask(request, null, null, 0);
        long flowId = FlowIdGenerator.nextFlowId();
        task.extras.put("FLOW_ID", flowId);
        task.putExtra("write_op", "COMMON_ADD_COMMENT");
        task.putExtra("write_parameter", null);
        // The session carries observerKey, the key onRefresh registered observers under, so
        // onRefresh must already have run.
        TinRequestSession session = new TinRequestSession(observerKey, task, request.getCmd());
        Outbox.getInstance().submit(session);
    }

    final void performFinish2() {
        Intent intentStatistic = new Intent();
        intentStatistic.putExtra("ADD_COMMENT", true);
        // Without arguments, the result holds only ADD_COMMENT.
        if (arguments != null) {
            intentStatistic.putExtras(arguments);
        }
        this.setResultWithData(Activity.RESULT_OK, intentStatistic);
    }
}
