/*
 * Background task that writes its VideoFileHelper's URL-to-path map to the cache file while
 * holding the map's lock.
 */
package com.tencent.tin.video;

import android.os.AsyncTask;

class SaveMapTask extends AsyncTask<Void, Void, Void> {

    final VideoFileHelper owner;
    
    SaveMapTask(VideoFileHelper owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        synchronized (owner.videoMap) {
            owner.saveVideoMap();
            return null;
        }
    }
}
