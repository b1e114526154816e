/*
 * Focus listener for the nickname field that shows the clear button only while the field is
 * focused and non-empty, and hides it whenever focus is lost.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

/**
 * 副内容的聚焦
 *
 */
class ProfileEditFocusListener implements View.OnFocusChangeListener {

	final ProfileEditView profileEditView;

	ProfileEditFocusListener(ProfileEditView profileEditView) {
		this.profileEditView = profileEditView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			v.requestFocus();
			// A focused but empty field keeps the button hidden, since there is nothing to clear.
			if (profileEditView.nicknameEdit.getText().toString().equals("")) {
				profileEditView.nicknameClearButton.setVisibility(View.INVISIBLE);
			} else {
				profileEditView.nicknameClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			v.clearFocus();
			profileEditView.nicknameClearButton.setVisibility(View.INVISIBLE);
		}
	}
}
