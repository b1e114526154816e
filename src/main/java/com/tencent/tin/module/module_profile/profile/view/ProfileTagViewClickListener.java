/*
 * Turns a plain view click into a BoardClickListener item click and passes the tag view's tagType,
 * read at click time, in place of a list position.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;

class ProfileTagViewClickListener implements View.OnClickListener {

	final ProfileTagView tagView;

	final BoardClickListener clickListener;

	ProfileTagViewClickListener(ProfileTagView tagView, BoardClickListener clickListener) {
		this.tagView = tagView;
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		clickListener.onItemClick(v, tagView.tagType);
	}
}
