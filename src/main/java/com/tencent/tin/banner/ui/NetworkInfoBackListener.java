/*
 * Back-button handler for NetworkInfoActivity; each click finishes the activity it was built with.
 */
package com.tencent.tin.banner.ui;

import android.view.View;

class NetworkInfoBackListener implements View.OnClickListener{

    final NetworkInfoActivity activity;

    NetworkInfoBackListener(NetworkInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
