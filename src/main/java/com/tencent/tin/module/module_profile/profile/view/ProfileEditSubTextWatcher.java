/*
 * Text watcher for the nickname field on the profile edit screen. During a change it toggles the
 * clear button from focus and content, and it may turn the save button on when the nickname
 * differs from the original. After the change it collapses spaces, rewrites the field and cursor
 * if needed, and then decides the save button from nickname and description together. The save
 * button is on when it has black text and the shared save listener, and off when it has gray text
 * and a null listener.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.tin.common.util.log.Logger;

/**
 * 副内容监听
 *
 */
class ProfileEditSubTextWatcher implements TextWatcher {

	final ProfileEditView profileEditView;

	ProfileEditSubTextWatcher(ProfileEditView profileEditView) {
		this.profileEditView = profileEditView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// An unfocused field never shows the clear button.
		if (!profileEditView.nicknameEdit.isFocused()) {
			profileEditView.nicknameClearButton.setVisibility(View.INVISIBLE);
		} else if (!profileEditView.nicknameEdit.getText().toString().isEmpty()) {
			// This branch only turns save on. afterTextChanged runs next and settles the final
			// state.
			if (!profileEditView.nicknameEdit.getText().toString().equals(profileEditView.originalNickname)) {
				profileEditView.saveButton.setTextColor(Color.BLACK);
				profileEditView.saveButton.setOnClickListener(profileEditView.saveClickListener);
			}
			if (profileEditView.nicknameClearButton.getVisibility() == View.INVISIBLE) {
				profileEditView.nicknameClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			profileEditView.saveButton.setTextColor(Color.GRAY);
			profileEditView.saveButton.setOnClickListener(null);
			if (profileEditView.nicknameClearButton.getVisibility() == View.VISIBLE) {
				profileEditView.nicknameClearButton.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// Runs of two or more spaces become one and leading spaces are dropped, so " ab  c"
		// becomes "ab c".
		text = text.replaceAll("  +", " ").replaceAll("^ +", "");
		if (!s.toString().equals(text)) {
			// nicknameWatcher is detached so the setText below does not fire it again, and it is
			// reattached once the text and cursor are set.
			profileEditView.nicknameEdit.removeTextChangedListener(profileEditView.nicknameWatcher);
			// The cursor moves back by the number of removed characters: "a   b" with the cursor
			// at 5 becomes "a b", so the cursor is 5 - 2 = 3.
			int cursor = profileEditView.nicknameEdit.getSelectionStart() - (s.toString().length() - text.length());
			Logger.info("ProfileEditSubView", "cursor:" + cursor);
			profileEditView.nicknameEdit.setText(text);
			// The cursor is clamped into 0..text length before it is applied.
			profileEditView.nicknameEdit.setSelection(cursor > text.length() ? text.length() : cursor > 0 ? cursor : 0);
			profileEditView.nicknameEdit.addTextChangedListener(profileEditView.nicknameWatcher);
			Logger.info("ProfileEditSubView", "after:" + text);
		}
		// Save is enabled only for a non-empty nickname while it or the description differs from
		// the original; with no original description an empty one counts as unchanged.
		if (profileEditView.nicknameEdit.getText().toString().isEmpty() || (profileEditView.nicknameEdit.getText().toString().equals(profileEditView.originalNickname)
				&& profileEditView.descEdit.getText().toString().equals(profileEditView.originalDesc == null ? "" : profileEditView.originalDesc))) {
			profileEditView.saveButton.setTextColor(Color.GRAY);
			profileEditView.saveButton.setOnClickListener(null);
		} else {
			profileEditView.saveButton.setTextColor(Color.BLACK);
			profileEditView.saveButton.setOnClickListener(profileEditView.saveClickListener);
		}
	}
}
