/*
 * Inflates the outbox layout into itself and keeps its status text, progress bar and pause icon.
 * Any of these may be absent from the layout, so every use is null-checked. bindTask shows a
 * TinUploadBoardTask's progress and brings the pause icon back. showCompleted fills the bar, sets
 * a fixed status text and hides the icon.
 */
package com.tencent.tin.module.feedcomponent.ui.widget.feedlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.tin.module.feedcomponent.FeedComponentIds;
import com.tencent.tin.module.feedcomponent.LayoutRes;
import com.tencent.tin.protocol.global.UploadTaskInfo;
import com.tencent.tin.protocol.task.TinUploadBoardTask;

/**
 * The outbox row at the top of the feed: the story being published, its progress and a pause
 * button. showCompleted shows it done before the row is taken away.
 */
public class FeedOutBoxView extends FrameLayout {
    private TextView statusText;
    private ProgressBar progressBar;
    private View pauseButton;

    public FeedOutBoxView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.tin_widget_feed_outbox_view, this);
        this.statusText = (TextView) findViewById(FeedComponentIds.descText);
        this.progressBar = (ProgressBar) findViewById(FeedComponentIds.progress);
        this.pauseButton = findViewById(FeedComponentIds.icon);
        if (this.pauseButton != null) {
            // Clicks on the icon go to an OutboxClickListener holding this view.
            this.pauseButton.setOnClickListener(new OutboxClickListener(this));
        }
    }

    /**
     * Shows the task's title and how much of it is uploaded (by weight, 0 to 100).
     */
    public void bindTask(TinUploadBoardTask task) {
        UploadTaskInfo info = task.buildProgress();
        int percent = 0;
        if (task.totalWeight > 0) {
            // Integer percentage by weight, capped at 100; a zero total weight leaves it at 0.
            // Example: 37 of 120 gives 3700 / 120 = 30.
            percent = Math.min(100, task.completedWeight * 100 / task.totalWeight);
        }
        if (this.statusText != null) {
            this.statusText.setText(info.taskKey);
        }
        if (this.progressBar != null) {
            this.progressBar.setMax(100);
            this.progressBar.setProgress(percent);
        }
        if (this.pauseButton != null) {
            // Shown again because showCompleted may have hidden it.
            this.pauseButton.setVisibility(View.VISIBLE);
        }
    }

    public void showCompleted() {
        if (this.progressBar != null) {
            // The max is set again so 100 means full even if bindTask never ran.
            this.progressBar.setMax(100);
            this.progressBar.setProgress(100);
        }
        if (this.statusText != null) {
            this.statusText.setText("发表成功");
        }
        if (this.pauseButton != null) {
            this.pauseButton.setVisibility(View.GONE);
        }
    }
}
