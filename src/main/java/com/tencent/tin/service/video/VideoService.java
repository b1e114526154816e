/*
 * Runs trim requests one at a time on a private HandlerThread and handles cancel requests straight
 * away on the thread that delivers start commands. onStartCommand queues each trim intent to
 * VideoServiceHandler, which calls dispatchIntent back on the worker looper. handleTrim validates
 * the parcelled args, records the task id and source path while holding the VideoServiceLock
 * monitor, and notifies the caller's ResultReceiver. handleCancel compares its task id with the
 * recorded one before cancelling by path. Both paths end in stopWorker, which quits the looper and
 * stops the service.
 */
package com.tencent.tin.service.video;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;

import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.trim.VideoTrimmer;

public class VideoService extends Service {

    private static final String TAG = VideoService.class.getSimpleName();
    private HandlerThread workerThread;
    private Looper workerLooper;
    private VideoServiceHandler handler;

    private VideoTrimmer trimmer;

    /**
     * Task id and source path of the last accepted trim; handleCancel reads them to decide whether
     * a cancel matches.
     */
    private String currentPath;
    private long trimTaskId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.i(TAG, "onCreate");

        // onStartCommand posts to the handler built here, so it relies on onCreate having run
        // first.
        workerThread = new HandlerThread("IntentService[" + TAG + "]");
        workerThread.start();
        workerLooper = workerThread.getLooper();
        handler = new VideoServiceHandler(this, workerLooper);

    }

    @Override
    public void onDestroy() {

        workerThread = null;
        workerLooper = null;
        handler = null;
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Logger.i(TAG, "onStartCommand");

        // Trims are queued so they run in order off the main thread, while cancels run at once, so
        // a cancel can act before a queued trim is reached.
        if ("com.tencent.tin.ACTION_TRIM".equals(intent.getAction())) {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            handler.sendMessage(msg);
        } else if ("com.tencent.tin.ACTION_CANCEL".equals(intent.getAction())) {
            handleCancel(intent);
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service to
        // replay these commands.
        return START_NOT_STICKY;
    }

    protected void dispatchIntent(Intent intent) {
        if ("com.tencent.tin.ACTION_TRIM".equals(intent.getAction())) {
            handleTrim(intent);
        }
    }

    private void handleTrim(Intent intent) {

        Logger.i(TAG, "encodeVideo");

        ResultReceiver receiver = intent.getParcelableExtra("com.tencent.tin.SERVICE_RECEIVER");
        VideoServiceArgs args = intent.getParcelableExtra("com.tencent.tin.SERVICE_ARGS");

        // Invalid args are only logged: nothing goes to the receiver and stopWorker is not called.
        if (!validateArgs(args)) {
            Logger.e(TAG, "encode video args invalid!");
        } else {

            synchronized (VideoServiceLock.trimLock) {
                Logger.i(TAG, "start trim:" + args.originPath);
                trimTaskId = args.taskId;
                currentPath = args.originPath;
            }

            // tell the caller that trimming has started
            if (receiver != null) {
                // The receiver gets result code 1793 with an empty bundle.
                receiver.send(1793, Bundle.EMPTY);
            }

            stopWorker();
        }
    }

    /**
     * Checks every rule instead of stopping at the first failure, so each bad field is logged;
     * args itself must be non-null. Example: startTime 5000 with endTime 3000 fails, while equal
     * start and end times pass.
     */
    private boolean validateArgs(VideoServiceArgs args) {
        boolean valid = true;
        if (args.originPath == null || args.originPath.isEmpty()) {
            Logger.e(TAG, "encode video mOriginPath invalid!");
            valid = false;
        }

        if (args.trimPath == null || args.trimPath.isEmpty()) {
            Logger.e(TAG, "encode video mTrimPath invalid!");
            valid = false;
        }

        if (args.startTime < 0 || args.startTime > args.endTime) {
            Logger.e(TAG, "encode video mStartTime:" + args.startTime + ", mEndTime:" + args.endTime);
            valid = false;
        }

        return valid;
    }

    private void handleCancel(Intent intent) {

        Logger.i(TAG, "cancel trim");
        VideoServiceArgs args = intent.getParcelableExtra("com.tencent.tin.SERVICE_ARGS");

        // Only a matching taskId cancels the recorded path; a cancel for another task still stops
        // the service below.
        if (trimTaskId == args.taskId) {
            VideoTrimmer.cancelByTag(currentPath); // cancel current trim task
        }

        stopWorker();
    }

    private void stopWorker() {
        // Quitting the looper drops messages still queued, so pending trims are discarded before
        // stopSelf ends the service.
        if (workerThread != null && workerThread.isAlive()) {
            workerLooper.quit();
            workerThread.quit();
        }

        stopSelf();
    }

}
