/*
 * Delivers one task result on a dispatcher executor thread. It unpacks the (TinTask,
 * ProtocolResult) pair, calls the task's listener if one is set, and passes the elapsed time to
 * the dispatcher's statistics.
 */
package com.tencent.tin.base.business;

import com.tencent.component.utils.Pair;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

class TaskResponseRunnable implements Runnable {

    final TinTaskDispatcher dispatcher;
    final Pair responsePair;

    TaskResponseRunnable(TinTaskDispatcher dispatcher, Pair responsePair){
        this.dispatcher = dispatcher;
        this.responsePair = responsePair;
    }

    @Override
    public void run() {
        long timeBegin = System.currentTimeMillis();

        TinTask task = (TinTask) responsePair.first;
        ProtocolResult result = (ProtocolResult) responsePair.second;

        // A task without a listener still has its timing recorded, with a near-zero span.
        if(task.listener != null){
            task.listener.onTaskResponse(task, result);
        }

        long timeEnd = System.currentTimeMillis();

        dispatcher.statistics.record(timeBegin, timeEnd, task, result);

    }
}
