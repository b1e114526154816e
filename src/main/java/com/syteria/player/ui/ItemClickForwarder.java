/*
 * Handles a list item tap by stopping the video view and then calling its seekTo with the tapped
 * row's index; the row id is not used.
 */
package com.syteria.player.ui;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
        view.stop();
        view.seekTo(index);
    }
    
    public ItemClickForwarder(QZoneVideoView view) {
        this.view = view;
    }
    
    final QZoneVideoView view;

}
