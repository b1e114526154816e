/*
 * Recycler listener for the follow list. Any row view moved to the scrap heap that implements
 * Dismissible is told to recycle, and other views are ignored.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class FollowRecyclerListener implements AbsListView.RecyclerListener{

    final FollowListView followView;

    FollowRecyclerListener(FollowListView followView){
        this.followView=followView;
    }


    @Override
    public void onMovedToScrapHeap(View view){
        if (view instanceof Dismissible) {
            ((Dismissible)view).recycle();
        }
    }

}
