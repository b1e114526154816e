/*
 * Recycler listener for the fans list. Each row view moved to the scrap heap is told to recycle if
 * it implements Dismissible, and other views are left alone.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

class FansRecyclerListener implements AbsListView.RecyclerListener{

    final FansListView fansView;

    FansRecyclerListener(FansListView fansView){
        this.fansView=fansView;
    }


    @Override
    public void onMovedToScrapHeap(View view){
        if (view instanceof Dismissible) {
            ((Dismissible)view).recycle();
        }
    }

}
