/*
 * Back-button handler for SelectTemplateView that finishes the activity. The view's context must
 * be an Activity, or the cast throws ClassCastException.
 */
package com.tencent.tin.module.module_publish.view;

import android.app.Activity;
import android.view.View;

class TemplateBackListener implements View.OnClickListener {
    final SelectTemplateView owner;

    TemplateBackListener(SelectTemplateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.owner.getContext()).finish();
    }
}
