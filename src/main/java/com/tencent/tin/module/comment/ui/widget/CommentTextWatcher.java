/*
 * Watches the reply input of a CommentView and, on each edit, marks the view as edited. It updates
 * the optional counter when 1 to 9 characters remain below maxWords, and refreshes the send button
 * state.
 */
package com.tencent.tin.module.comment.ui.widget;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.lang.ref.WeakReference;

class CommentTextWatcher implements TextWatcher {
    /**
     * The weak reference keeps the view collectable, and once it is cleared the handler does
     * nothing.
     */
    WeakReference<CommentView> viewRef;

    public CommentTextWatcher(CommentView activity) {
        this.viewRef = new WeakReference(activity);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CommentView activity = this.viewRef.get();
        if (activity != null) {
            activity.edited = true;
            int words = activity.getContentWordsCount();
            int remainingWords = activity.maxWords - words;
            // Both bounds are strict: with maxWords 140, 131 to 139 characters show the counter,
            // and everything else hides it.
            if (remainingWords < 10 && remainingWords > 0) {
                SpannableString countText = new SpannableString((remainingWords >= 0 ? "剩余" : "超出") + Math.abs(remainingWords) + "字");
                // The span starts after the two-character prefix and runs through the digits, so
                // 12 remaining is impossible here and at most one digit is coloured Color.RED.
                countText.setSpan(new ForegroundColorSpan(-65536), 2, ("" + Math.abs(remainingWords)).length() + 2, 33);
                if (activity.countView != null) {
                    activity.countView.setText(countText);
                    activity.countView.setVisibility(View.VISIBLE);
                }
            } else if (activity.countView != null) {
                activity.countView.setVisibility(View.GONE);
            }
            activity.refreshSendState();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
