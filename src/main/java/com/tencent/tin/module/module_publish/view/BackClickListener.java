/*
 * Finishes the hosting screen when the view's context is an Activity; with any other context, such
 * as a wrapper, the tap does nothing.
 */
package com.tencent.tin.module.module_publish.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The title bar's back button: closes the screen that shows the view.
 */
class BackClickListener implements View.OnClickListener {
    final View view;

    BackClickListener(View view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
