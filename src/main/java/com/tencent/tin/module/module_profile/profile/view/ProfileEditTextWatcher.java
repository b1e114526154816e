/*
 * Text watcher for the description field. After each edit it drops one newline near the cursor
 * once there are more than two, collapses blank lines and spaces, and rewrites the field only if
 * the text changed. It then sets the save button from the description and nickname. Only the
 * afterTextChanged step does any work.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * 简介的内容监听
 *
 */
class ProfileEditTextWatcher implements TextWatcher {

	final ProfileEditView profileEditView;

	ProfileEditTextWatcher(ProfileEditView profileEditView) {
		this.profileEditView = profileEditView;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		// 专门去除较长的连续空行
		int findCount = 0;
		int start = 0;
		while (true) {
			start = text.indexOf("\n", start);
			if (start != -1) {
				findCount += 1;
				start += 1;
			} else {
				break;
			}
		}
		if (findCount > 2) {
			// Scans back from the cursor for the nearest newline and deletes that one character.
			// In "a\nb\nc\nd" with the cursor at 5, index 5 is a newline, which leaves "a\nb\ncd".
			// Index 0 is never checked.
			int cursor = profileEditView.descEdit.getSelectionStart();
			while (cursor > 0) {
				if (cursor < text.length() && text.charAt(cursor) == '\n') {
					String trimmed = text.substring(0, cursor);
					if (cursor < text.length() - 1) {
						trimmed += text.substring(cursor + 1);
					}
					text = trimmed;
					break;
				}
				cursor -= 1;
			}
		}
		// 其他空行，空格去除
		text = text.replaceAll("\n\n+", "\n").replaceAll("^\n+", "").replaceAll("  +", " ").replaceAll("^ +", "");
		if (!s.toString().equals(text)) {
			profileEditView.descEdit.removeTextChangedListener(profileEditView.descWatcher);
			// setTextKeepState keeps the selection, and the watcher is detached so the rewrite
			// does not re-enter this method.
			profileEditView.descEdit.setTextKeepState(text);
			profileEditView.descEdit.addTextChangedListener(profileEditView.descWatcher);
		}
		// With an empty nickname the save button is left unchanged here.
		if (!profileEditView.nicknameEdit.getText().toString().isEmpty()) {
			if (!profileEditView.descEdit.getText().toString().equals(profileEditView.originalDesc) || profileEditView.isNicknameChanged()) {
				profileEditView.saveButton.setTextColor(Color.BLACK);
				profileEditView.saveButton.setOnClickListener(profileEditView.saveClickListener);
			} else {
				profileEditView.saveButton.setTextColor(Color.GRAY);
				profileEditView.saveButton.setOnClickListener(null);
			}
		}
	}
}
