/*
 * Routes a tab tap: position 0 goes to checkRequestCode, later positions go to showTagBoards.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import android.view.View;

import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;

class TabSelectListener implements BoardClickListener {
    final ProfileFragment owner;

    TabSelectListener(ProfileFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            this.owner.checkRequestCode(position);
        } else if (this.owner.tagList.size() > position - 1) {
            this.owner.showTagBoards(position);
        }
    }
}
