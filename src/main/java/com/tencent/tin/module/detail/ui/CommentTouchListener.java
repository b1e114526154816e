/*
 * Touch version of CommentClickListener2. On a finger press it runs the same sign-in check and
 * code-11 report, and its return value decides whether the touched view may go on handling the
 * event.
 */
package com.tencent.tin.module.detail.ui;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.proxy.a.SignProxyInterface;

class CommentTouchListener implements View.OnTouchListener {

    final BoardBatchDetailFragment fragment;

    CommentTouchListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN is checked; every other action passes through unconsumed.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        // When sign-in succeeds, the touch is reported and false lets the view handle the press
        // normally. When signIn returns false, returning true consumes the press so the view does
        // not act on it.
        if (SignProxyInterface.getInstance().signIn(this.fragment.getActivity(), null, "\u767b\u5f55\u4e4b\u540e\u624d\u53ef\u4ee5\u5bf9\u753b\u62a5\u8fdb\u884c\u8bc4\u8bba\u64cd\u4f5c", this.fragment.shareSource)) {
            StatReporter.reportCode11(this.fragment.batchId, this.fragment.shareSource, "0", this.fragment.toUserId);
            return false;
        }
        return true;
    }
}
