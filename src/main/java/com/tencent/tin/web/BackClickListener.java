/*
 * Routes a tap on the title bar's back button to the activity's onBackPressed handling.
 */
package com.tencent.tin.web;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
