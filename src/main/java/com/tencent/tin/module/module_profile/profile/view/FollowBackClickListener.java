/*
 * Click handler for the follow page back button that finishes the hosting activity, so the view's
 * context must be an Activity.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.app.Activity;
import android.view.View;

class FollowBackClickListener implements View.OnClickListener{

    final FollowListView followView;

    FollowBackClickListener(FollowListView followView){
        this.followView=followView;
    }


    @Override
    public void onClick(View v){
        ((Activity)followView.getContext()).finish();
    }
}
