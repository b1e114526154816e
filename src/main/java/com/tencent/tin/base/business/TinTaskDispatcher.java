/*
 * Routes tasks and responses through one handler thread to a pool of three threads. dispatch posts
 * a what-0 message carrying the task, and dispatchResponse posts a what-1 message carrying a
 * (task, result) pair. On the "Business_HandlerThread" looper, handleMessage turns each message
 * into a TaskRunnable or a TaskResponseRunnable on the executor. The handler thread only orders
 * the hand-off: with three pool threads, sends and responses can run at the same time and finish
 * in any order.
 */
package com.tencent.tin.base.business;

import android.os.Handler;
import android.os.Message;

import com.tencent.component.utils.Pair;
import com.tencent.component.utils.handler.BaseHandler;
import com.tencent.component.utils.handler.BaseHandlerThread;
import com.tencent.component.utils.handler.HandlerThreadFactory;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.protocol.global.ProtocolResult;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TinTaskDispatcher implements Handler.Callback{

    /**
     * Created lazily by enqueueTask; enqueueResponse expects it to exist already, which holds once
     * at least one task has been dispatched.
     */
    public BaseHandler handler;

    TaskStatistics statistics = new TaskStatistics();

    private Executor executor = Executors.newFixedThreadPool(3);

    private BaseHandlerThread handlerThread = HandlerThreadFactory.getHandlerThread("Business_HandlerThread");

    public void dispatch(TinTask task){
    	enqueueTask(task);
    }

    private void enqueueTask(TinTask task){
        if(handler == null){
            handler = new BaseHandler(handlerThread.getLooper(), this);
        }
        Message msg = Message.obtain();
        msg.what = 0; // TinTask
        msg.obj = task;
        handler.sendMessage(msg);
    }

    public void cancelTask(TinTask task){
        if (handler != null && task != null) {
            // Matches on the what code and on object identity, so only a task still waiting in the
            // queue is removed; once handleMessage has passed it to the executor, cancelling has
            // no effect.
            handler.removeMessages(0, task);
        }
    }

    public void dispatchResponse(TinTask task, ProtocolResult result){
        enqueueResponse(task, result);
    }

    private void enqueueResponse(TinTask task, ProtocolResult result){
        Message msg = Message.obtain();
        msg.what = 1; // task response
        msg.obj = new Pair<TinTask,ProtocolResult>(task, result);
        handler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){
            case 0:{ // send task
                TinTask task = (TinTask) msg.obj;
                executor.execute(new TaskRunnable(this, task));
            }break;
            case 1:{ //deliver response
                Pair<TinTask,ProtocolResult> pair = (Pair<TinTask, ProtocolResult>) msg.obj;
                executor.execute(new TaskResponseRunnable(this, pair));
            }break;
            default:
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
