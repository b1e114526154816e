/*
 * Click handler for the follow blank view's text button. It calls the stored refresh listener with
 * the follow list as the source view, so it starts the same refresh as a pull gesture.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;

class FollowRefreshClickListener implements View.OnClickListener{

    final FollowListView followView;
    final OnRefreshListener refreshListener;

    FollowRefreshClickListener(FollowListView followView,OnRefreshListener refreshListener){
        this.followView=followView;
        this.refreshListener=refreshListener;
    }


    @Override
    public void onClick(View v){
        refreshListener.onRefresh(followView.followList);
    }
}
