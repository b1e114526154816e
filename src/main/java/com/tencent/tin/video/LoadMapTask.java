/*
 * Background task that reads the saved URL-to-path map into its VideoFileHelper and then clears
 * the helper's loading flag.
 */
package com.tencent.tin.video;

import android.os.AsyncTask;

class LoadMapTask extends AsyncTask<Void, Void, Void> {

    final VideoFileHelper owner;
    
    LoadMapTask(VideoFileHelper owner) {
        this.owner = owner;
    }
    
    @Override
    protected Void doInBackground(Void[] params) {
        owner.loadVideoMap();
        owner.loading = false;
        return null;
    }
}
