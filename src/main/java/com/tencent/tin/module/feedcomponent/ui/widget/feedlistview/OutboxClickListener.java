/*
 * Any click on the outbox view pauses the publish service's queue.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.view.View;

import com.tencent.tin.service.PublishService;

class OutboxClickListener implements View.OnClickListener{

    final FeedOutBoxView view;

    OutboxClickListener(FeedOutBoxView view){
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PublishService.getInstance().pauseQueue();
    }
}
