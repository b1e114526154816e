/*
 * When a list item is clicked, hides the video view's list and then selects the item at the
 * clicked position index.
 */
package com.tencent.tin.video;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {
    ItemSelectListener(TinVideoView tinVideoView) {
        videoView = tinVideoView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        videoView.hideList();
        videoView.selectItem(i);
    }

    final TinVideoView videoView;
}
