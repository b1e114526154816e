package com.tencent.tin.module.page_editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the story's title in step with the board name field.
 */
class BoardNameWatcher implements TextWatcher {
    final PageEditorFragment fragment;

    BoardNameWatcher(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.editorState != null) {
            fragment.editorState.title = s.toString();
        }
    }
}
