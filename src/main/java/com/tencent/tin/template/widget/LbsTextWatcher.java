/*
 * TextWatcher on the location field. After each edit it copies the full, untrimmed text into the
 * tagged component's lbsComp, pushes the component to the page and resets the editor listener.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Component;

import android.text.Editable;
import android.text.TextWatcher;

import com.tencent.tin.template.gear.ComponentHelper;

/**
 * Writes the edited location text back into the LBS component and tells the editor listener.
 */
class LbsTextWatcher implements TextWatcher {
    final LbsLayout view;
    final PageEditorLayout owner;

    LbsTextWatcher(PageEditorLayout owner2, LbsLayout view2) {
        this.owner = owner2;
        this.view = view2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The component is read from the LbsLayout's tag; with no tag, the edit is ignored.
        Component comp = (Component) this.view.getTag();
        if (comp != null) {
            // Unlike the board name, no trimming or line limit is applied here.
            comp.lbsComp.text = s.toString();
            ComponentHelper.updateComponentData(this.owner.page, comp);
            if (this.owner.editorListener != null) {
                this.owner.editorListener.reset();
            }
        }
    }
}
