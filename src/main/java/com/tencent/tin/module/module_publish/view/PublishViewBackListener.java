/*
 * Back-button handler for PublishView that finishes the activity. The view's context must be an
 * Activity, or the cast throws ClassCastException.
 */
package com.tencent.tin.module.module_publish.view;

import android.app.Activity;
import android.view.View;

class PublishViewBackListener implements View.OnClickListener {
    final PublishView owner;

    PublishViewBackListener(PublishView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.owner.getContext()).finish();
    }
}
