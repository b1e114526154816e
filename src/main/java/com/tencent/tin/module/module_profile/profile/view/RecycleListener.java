/*
 * When the list moves a row to its scrap heap, the row is told to release resources if it
 * implements Dismissible; other views are left alone.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;
import android.widget.AbsListView;

import com.tencent.tin.lifecycle.Dismissible;

/* local */ class RecycleListener implements AbsListView.RecyclerListener {
    final ProfileView profileView;

    RecycleListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if(view instanceof Dismissible){
            ((Dismissible) view).recycle();
        }
    }
}
