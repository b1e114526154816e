package com.tencent.tin.module.repost.ui.widget;

import android.view.View;

/**
 * Holds the view for focus callbacks on the reply input. onFocusChange takes no action.
 */
class RepostBoardFocusListener implements View.OnFocusChangeListener {
    final RepostBoardView boardView;

    RepostBoardFocusListener(RepostBoardView boardView) {
        this.boardView = boardView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
