/*
 * Copies the trimmed text of the partner url field into the editor state's coverPath after each
 * edit; the two constructors let either editor fragment share this watcher.
 */
package com.tencent.tin.module.page_editor.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.tin.template.gear.TemplateEditState;

/**
 * Keeps the story's partner url (held in coverPath) in step with the partner url field.
 */
class PartnerUrlWatcher implements TextWatcher {
    /**
     * Taken once at construction, so a state the fragment creates later is not seen, and a null
     * here makes every edit a no-op.
     */
    final TemplateEditState editorState;

    PartnerUrlWatcher(PageEditorFragment fragment) {
        this.editorState = fragment.editorState;
    }

    PartnerUrlWatcher(PageEditorFragment2 fragment) {
        this.editorState = fragment.storyContext;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editorState != null) {
            // Trimmed, so a field holding only spaces stores an empty string.
            editorState.coverPath = s.toString().trim();
        }
    }
}
