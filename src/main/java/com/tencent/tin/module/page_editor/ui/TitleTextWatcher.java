/*
 * Hands every finished edit of the title field to PageEditorFragment2.saveTitle, which does the
 * storing; the other two callbacks are empty.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the tiled editor's story title, and the cover page's board name component, in step with
 * the title field.
 */
class TitleTextWatcher implements TextWatcher {
    final PageEditorFragment2 fragment;

    TitleTextWatcher(PageEditorFragment2 fragment) {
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
        // Runs once per change to the field, so saveTitle must stay cheap.
        fragment.saveTitle();
    }
}
