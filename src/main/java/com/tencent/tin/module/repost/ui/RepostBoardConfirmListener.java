/*
 * Handles the publish button: once the editor passes validation it sends the sanitized text as the
 * repost reason, logs it, sets the fragment result, and closes the fragment.
 */
package com.tencent.tin.module.repost.ui;

import android.view.View;

import com.tencent.tin.common.util.log.Logger;

class RepostBoardConfirmListener implements View.OnClickListener {
    final RepostBoardFragment fragment;

    RepostBoardConfirmListener(RepostBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A failed check shows a toast and leaves the screen open, so nothing is sent and no
        // result is set.
        if (fragment.boardView.validateContent()) {
            String reason = fragment.boardView.getEditorContent();
            fragment.loadFragmentClass(reason);
            Logger.i("CommentFragment", "repost, bid: " + fragment.bid + ", batchId: " + fragment.batchId
                    + ", content: " + reason);
            fragment.isContentRoot();
            fragment.finishFragment();
        }
    }
}
