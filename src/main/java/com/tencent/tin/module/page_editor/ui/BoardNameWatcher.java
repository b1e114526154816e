/*
 * Copies each finished edit of the board name field into the fragment's shared editor state, first
 * as the story title and then into the first component of type 7 on the current page, which
 * ComponentHelper then applies to that page. The editor state is read from the fragment on every
 * edit rather than kept, so a state set up later is picked up.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Component;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.tin.template.gear.ComponentHelper;

/**
 * Keeps the story's title in step with the board name field, and writes it into the cover page's
 * board name component, where StoryMakerActivity reads the title back when publishing.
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
        // Without an editor state the edit is dropped and is not replayed once one exists.
        if (fragment.editorState != null) {
            fragment.editorState.title = s.toString();
            if (fragment.editorState.currentPage != null && fragment.editorState.currentPage.templateData.compList != null) {
                for (Component comp : fragment.editorState.currentPage.templateData.compList) {
                    if (comp.type == 7) {
                        comp.boardNameComp.text = fragment.editorState.title;
                        ComponentHelper.updateComponentData(fragment.editorState.currentPage, comp);
                        // Only the first type 7 component is updated; any later one keeps its old
                        // text.
                        break;
                    }
                }
            }
        }
    }
}
