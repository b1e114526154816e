/*
 * Reacts to each edit in a RepostBoardView by recounting its sanitized length and refreshing the
 * send button, holding the view only through a weak reference.
 */
package com.tencent.tin.module.repost.ui.widget;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import java.lang.ref.WeakReference;

class WordCountWatcher implements TextWatcher {
    WeakReference<RepostBoardView> viewRef;

    public WordCountWatcher(RepostBoardView boardView) {
        viewRef = new WeakReference<RepostBoardView>(boardView);
    }

    @Override
    public void beforeTextChanged(CharSequence text, int beforetextlength, int onTextLength, int afterTextLength) { }

    @Override
    public void onTextChanged(CharSequence text, int beforetextlength, int onTextLength, int afterTextLength) {
        RepostBoardView boardView = viewRef.get();

        // If the view has been collected, get returns null and the edit is ignored.
        if (null != boardView){
            int words = boardView.getContentWordsCount();
            int count = boardView.maxWords - words;

            // The warning text is built only when 1 to 9 characters remain; e.g. maxWords 140 with
            // 133 counted gives 7, and the span starts at index 2, after the two-character prefix,
            // covering the digits of that count.
            if (count < 10 && count > 0) {
                String text1 = count >= 0 ? "剩余" : "超出";
                String text2 = text1 + Math.abs(count) + "字";
                SpannableString spanString = new SpannableString(text2);
                ForegroundColorSpan span = new ForegroundColorSpan(-65536);
                spanString.setSpan(span, 2, 2 + ("" + Math.abs(count)).length(), 33);
            }

            boardView.updateSendButton();
        }
    }

    @Override
    public void afterTextChanged(Editable s) { }
}
