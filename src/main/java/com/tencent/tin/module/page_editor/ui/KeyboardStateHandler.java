/*
 * Receives scroll and touch callbacks from the tag page's content view and uses them to leave text
 * entry: the add-tag button comes back, the keyboard closes and the input is hidden.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.MotionEvent;
import android.view.View;

class KeyboardStateHandler implements EditorGestureCallback {
    final TagSelectFragment fragment;

    KeyboardStateHandler(TagSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A smaller new top offset only hides the add-tag button; any other scroll focuses that
        // button and leaves the full reset to a posted FocusResetRunnable.
        if (t < oldt) {
            this.fragment.addTagView.setVisibility(View.INVISIBLE);
        } else {
            this.fragment.addTagView.requestFocus();
            this.fragment.postOnUiThread(new FocusResetRunnable(this));
        }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // The fragment's shared hitRect is refilled with the toolbar bounds on every touch, and
        // only touches outside it end editing.
        this.fragment.toolbarContainer.getHitRect(this.fragment.hitRect);
        if (!this.fragment.hitRect.contains((int) event.getX(), (int) event.getY())) {
            this.fragment.addTagView.setVisibility(View.VISIBLE);
            this.fragment.toggleKeyboard(this.fragment.newTagInput, false);
            this.fragment.newTagInput.setVisibility(View.INVISIBLE);
        }
    }
}
