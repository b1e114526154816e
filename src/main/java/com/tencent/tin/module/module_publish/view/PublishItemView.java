/*
 * Renders one row of the publish task list: a cover thumbnail, the task key as its title, and
 * either a progress area or an error area. bindUploadTask and bindEditTask apply the same rules to
 * the two task types, reading state from the task's UploadTaskInfo and its media lists. The cover
 * follows info.progress through the media list, and flow decides which container shows. Views are
 * looked up once in the constructor, so a recycled row can be bound again.
 */
package com.tencent.tin.module.module_publish.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.component.widget.AsyncImageView;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.lifecycle.Dismissible;
import com.tencent.tin.module.module_publish.IdRes;
import com.tencent.tin.module.module_publish.LayoutIds;
import com.tencent.tin.protocol.global.UploadTaskInfo;
import com.tencent.tin.protocol.task.TinEditBoardTask;
import com.tencent.tin.protocol.task.TinUploadBoardTask;

import java.util.ArrayList;

public class PublishItemView extends RelativeLayout implements Dismissible {
    private View rootView;
    private AsyncImageView coverImage;
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView progressText;
    private RelativeLayout progressContainer;
    private RelativeLayout errorContainer;
    private TextView errorText;

    public PublishItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        this.rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.item_publish, this);
        this.rootView.setId(IdRes.item_publish);
        this.rootView.setBackgroundColor(-1);
        this.coverImage = (AsyncImageView) this.rootView.findViewById(IdRes.taskImage);
        this.titleText = (TextView) this.rootView.findViewById(IdRes.taskTitle);
        this.progressContainer = (RelativeLayout) this.rootView.findViewById(IdRes.progressContainer);
        this.progressBar = (ProgressBar) this.rootView.findViewById(IdRes.progress);
        this.progressText = (TextView) this.rootView.findViewById(IdRes.progressText);
        this.errorContainer = (RelativeLayout) this.rootView.findViewById(IdRes.errorContainer);
        this.errorText = (TextView) this.rootView.findViewById(IdRes.errorMsg);
        // The cover decode size is fixed at a 58dp square converted to pixels, e.g. 174 x 174 at
        // density 3.0.
        this.coverImage.getAsyncOptions().setClipSize((int) (58.0f * getResources().getDisplayMetrics().density), (int) (58.0f * getResources().getDisplayMetrics().density));
    }

    /**
     * Only fields with data are overwritten, so a null taskKey, or a progress past the end of the
     * list, leaves the previous title or cover in place.
     */
    public void bindUploadTask(TinUploadBoardTask task) {
        ArrayList videos;
        Logger.log("PublishItemView", "update");
        UploadTaskInfo info = task.getTaskInfo();
        // Below retCode 3, images take priority and videos are used only when there are no images.
        // From 3 upward, only videos are considered.
        if (info.retCode < 3) {
            if (task.imageObjects == null || task.imageObjects.size() <= 0) {
                videos = task.videoObjects;
                if (videos != null && videos.size() > 0) {
                    // progress indexes the media list. Below the size it picks that item, and
                    // equal to the size it picks the last one, e.g. 3 items with progress 3 show
                    // index 2. Past the size, the cover is left unchanged.
                    if (info.progress < task.videoObjects.size()) {
                        this.coverImage.setAsyncImage(task.videoObjects.get(info.progress).getPath());
                    } else if (info.progress == task.videoObjects.size()) {
                        this.coverImage.setAsyncImage(task.videoObjects.get(info.progress - 1).getPath());
                    }
                }
            } else if (info.progress < task.imageObjects.size()) {
                this.coverImage.setAsyncImage(task.imageObjects.get(info.progress).getPath());
            } else if (info.progress == task.imageObjects.size()) {
                this.coverImage.setAsyncImage(task.imageObjects.get(info.progress - 1).getPath());
            }
        } else {
            videos = task.videoObjects;
            if (videos != null && videos.size() > 0) {
                if (info.progress < task.videoObjects.size()) {
                    this.coverImage.setAsyncImage(task.videoObjects.get(info.progress).getPath());
                } else if (info.progress == task.videoObjects.size()) {
                    this.coverImage.setAsyncImage(task.videoObjects.get(info.progress - 1).getPath());
                }
            }
        }
        if (info.taskKey != null) {
            this.titleText.setText(info.taskKey);
        }
        // Any flow other than 2 shows the progress area; flow 2 shows the error area with
        // info.name as its text.
        if (info.flow != 2) {
            // The bar value is createTime over updateTime as a percentage, e.g. 30 and 120 give
            // 25. The zero guard avoids a float division whose infinite result would cast to
            // Integer.MAX_VALUE.
            if (info.updateTime != 0) {
                this.progressBar.setProgress((int) ((((float) info.createTime) / ((float) info.updateTime)) * 100.0f));
            } else {
                this.progressBar.setProgress(0);
            }
            // Shows completed weight over total weight, e.g. "2/5".
            this.progressText.setText(String.format("%d/%d", Integer.valueOf(task.completedWeight), Integer.valueOf(task.totalWeight)));
            // The two containers are always toggled together, so exactly one shows.
            this.progressContainer.setVisibility(View.VISIBLE);
            this.errorContainer.setVisibility(View.GONE);
            return;
        }
        this.errorText.setText(info.name);
        this.progressContainer.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same rules as bindUploadTask, but reads the edit task's images and videos lists.
     */
    public void bindEditTask(TinEditBoardTask task) {
        ArrayList videos;
        Logger.log("PublishItemView", "update");
        UploadTaskInfo info = task.getTaskInfo();
        if (info.retCode < 3) {
            if (task.images == null || task.images.size() <= 0) {
                videos = task.videos;
                if (videos != null && videos.size() > 0) {
                    if (info.progress < task.videos.size()) {
                        this.coverImage.setAsyncImage(task.videos.get(info.progress).getPath());
                    } else if (info.progress == task.videos.size()) {
                        this.coverImage.setAsyncImage(task.videos.get(info.progress - 1).getPath());
                    }
                }
            } else if (info.progress < task.images.size()) {
                this.coverImage.setAsyncImage(task.images.get(info.progress).getPath());
            } else if (info.progress == task.images.size()) {
                this.coverImage.setAsyncImage(task.images.get(info.progress - 1).getPath());
            }
        } else {
            videos = task.videos;
            if (videos != null && videos.size() > 0) {
                if (info.progress < task.videos.size()) {
                    this.coverImage.setAsyncImage(task.videos.get(info.progress).getPath());
                } else if (info.progress == task.videos.size()) {
                    this.coverImage.setAsyncImage(task.videos.get(info.progress - 1).getPath());
                }
            }
        }
        if (info.taskKey != null) {
            this.titleText.setText(info.taskKey);
        }
        if (info.flow != 2) {
            if (info.updateTime != 0) {
                this.progressBar.setProgress((int) ((((float) info.createTime) / ((float) info.updateTime)) * 100.0f));
            } else {
                this.progressBar.setProgress(0);
            }
            this.progressText.setText(String.format("%d/%d", Integer.valueOf(task.completedWeight), Integer.valueOf(task.totalWeight)));
            this.progressContainer.setVisibility(View.VISIBLE);
            this.errorContainer.setVisibility(View.GONE);
            return;
        }
        this.errorText.setText(info.name);
        this.progressContainer.setVisibility(View.GONE);
        this.errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void recycle() {
    }
}
