/*
 * Click handler for the fans blank view's text button. It triggers a refresh by calling the stored
 * listener with the fans list as the source view, just as a pull gesture does.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.component.widget.OnRefreshListener;

class FansRefreshClickListener implements View.OnClickListener{

    final FansListView fansView;
    final OnRefreshListener refreshListener;

    FansRefreshClickListener(FansListView fansView,OnRefreshListener refreshListener){
        this.fansView=fansView;
        this.refreshListener=refreshListener;
    }


    @Override
    public void onClick(View v){
        refreshListener.onRefresh(fansView.fansList);
    }
}
