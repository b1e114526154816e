/*
 * Click handler that closes the repost fragment without sending anything; the fragment attaches it
 * to the view's background container.
 */
package com.tencent.tin.module.repost.ui;

import android.view.View;

class RepostBoardCancelListener implements View.OnClickListener {
    final RepostBoardFragment fragment;

    RepostBoardCancelListener(RepostBoardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishFragment();
    }
}
