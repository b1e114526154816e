/*
 * Sends one TinTask on a dispatcher executor thread and passes the time spent in send to the
 * dispatcher's statistics.
 */
package com.tencent.tin.base.business;

import com.tencent.tin.base.business.task.TinTask;

class TaskRunnable implements Runnable{

    final TinTaskDispatcher dispatcher;
    final TinTask task;

    TaskRunnable(TinTaskDispatcher dispatcher, TinTask task){
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public void run() {

        long timeBegin = System.currentTimeMillis();

        task.send();

        long timeEnd = System.currentTimeMillis();

        // The result is null here because only the send is timed; the response is timed separately
        // by TaskResponseRunnable.
        dispatcher.statistics.record(timeBegin, timeEnd, task, null);

    }
}
