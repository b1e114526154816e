/*
 * Shows the publish queue's tasks in a list and lets the user act on one of them through an action
 * sheet. onCreate builds the view, binds the row-click listener and reports a page statistic.
 * onResume subscribes to the "PUBLISH" event source and reloads the queue, and onPause
 * unsubscribes, so queue changes are applied only while the screen is in front. The tasks field
 * holds the filtered copy shown on screen, and showTaskMenu indexes into it by row position.
 */
package com.tencent.tin.module.module_publish.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.base.ui.TinBaseActivity;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_publish.StringIds;
import com.tencent.tin.module.module_publish.ui.PublishTaskView;
import com.tencent.tin.module.module_publish.view.PublishView;
import com.tencent.tin.protocol.global.TinQueueTask;
import com.tencent.tin.service.PublishService;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TinPublishActivity extends TinBaseActivity {

    ActionSheetDialog actionSheet;
    /**
     * Non-null tasks from the last refresh, in queue order; index i here is the row i handed to
     * showTasks.
     */
    ArrayList<TinQueueTask> tasks = new ArrayList<TinQueueTask>();
    private com.tencent.tin.protocol.global.TaskListProvider taskQueue;
    private static final String TAG = TinPublishActivity.class.getSimpleName();
    private PublishTaskView publishView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i(TAG, "onCreate");
        // The publish service is the task source that refreshTaskList reads.
        taskQueue = PublishService.getInstance();

        // Must run first because it creates publishView, which bindTaskClickListener and later
        // refreshTaskList dereference.
        requestLogin();

        disablePermanentMenuKey();
        bindTaskClickListener();
        reportPageStatistics();
    }

    private void requestLogin() {
        publishView = new PublishView(this);
        setContentView((View) publishView);
    }

    private void disablePermanentMenuKey() {
        registerEventObserver();
    }

    private void bindTaskClickListener() {
        publishView.setOnTaskClickListener(new PublishItemClickListener(this));
    }

    private void reportPageStatistics() {
        Intent it = this.getIntent();
        // Stays "1" when the intent carries no subActionType extra.
        String actionSrc = "1";
        if (it.getExtras() != null && it.getExtras().containsKey("subActionType")) {
            actionSrc = it.getExtras().getString("subActionType");
        }

        Map<Integer, String> dataMap = new HashMap<Integer, String>();
        dataMap.put(0, "34");
        dataMap.put(1, actionSrc);
        ReportPayload repPayload = new ReportPayload(dataMap);
        AppContext.getStatistic().report(repPayload);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEventObserver();
        refreshTaskList();
    }

    private void refreshTaskList() {
        // Copies the provider's queue into a local snapshot so the filtering loop below walks that
        // snapshot.
        ArrayList<TinQueueTask> tasksQueue = new ArrayList<TinQueueTask>();
        tasksQueue.addAll(taskQueue.getQueueTasks());
        tasks.clear();
        // Null entries are dropped; for example a queue [A, null, B] becomes tasks [A, B], so row
        // position 1 maps to B.
        for (TinQueueTask task : tasksQueue) {
            if (task != null) {
                tasks.add(task);
            }
        }

        // With nothing left the activity finishes, but execution continues and showTasks is still
        // called with the empty list.
        if (tasks.size() == 0) {
            this.finish();
        }
        publishView.showTasks(tasks);
    }

    // event 1 signals that the upload queue changed
    private void registerEventObserver() {
        EventCenter.instance.addObserver(this, "PUBLISH", ThreadMode.MainThread, new int[]{1});
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the observer here pairs with the registration in onResume.
        unregisterEventObserver();
    }

    private void unregisterEventObserver() {
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        switch (event.what) {
            case 1:
                Logger.i(TAG, "EVENT_QUEUE_REFRESH");
                refreshTaskList();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the menu for the row at position: a stopped task gets a start button, an uploading
     * task gets a pause button, and every task gets a button wired to DeleteTaskClickListener
     * last.
     */
    void showTaskMenu(int position) {
        actionSheet = new ActionSheetDialog(this, null);
        // state 2: stopped (paused or failed), state 1: uploading
        if (this.tasks.get(position).getState() == 2) {
            String caption = "";
            // A stopped task whose name equals the upload_pause string gets the resume caption;
            // any other stopped task gets the retry caption.
            if (tasks.get(position).getTaskInfo().getName() != null
                    && tasks.get(position).getTaskInfo().getName().equals(getString(StringIds.upload_pause))) {
                caption = "继续上传";
            } else {
                caption = "重新上传";
            }

            actionSheet.addButton(caption, 0, new StartTaskClickListener(this, position));
        } else if (this.tasks.get(position).getState() == 1) {
            actionSheet.addButton("暂停上传", 0, new PauseTaskClickListener(this, position));
        }
        actionSheet.addButton("取消任务", 0, new DeleteTaskClickListener(this, position));
        actionSheet.show();
    }

}
