/*
 * Click handler for the nickname clear button. It empties the nickname field, which also notifies
 * any text watchers on that field.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

/**
 * 副内容的清空按钮
 *
 */
class ProfileEditClearClickListener implements View.OnClickListener {

	final ProfileEditView profileEditView;

	ProfileEditClearClickListener(ProfileEditView profileEditView) {
		this.profileEditView = profileEditView;
	}

	@Override
	public void onClick(View v) {
		profileEditView.nicknameEdit.setText("");
	}
}
