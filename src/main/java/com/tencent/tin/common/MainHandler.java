/*
 * Handles one message code on the given looper. For arg1 2 it first stops push for the current
 * uin, then it logs, flushes the log and kills its own process, so nothing queued after it runs.
 * Other codes are ignored, and an arg1 other than 1 or 2 ends the app without stopping push.
 */
package com.tencent.tin.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.tencent.tin.common.push.PushManager;
import com.tencent.tin.common.util.log.Logger;

/**
 * Ends the app after ExitHelper has sent the exit broadcast: message 1000147, whose arg1 is 1 to
 * keep the push connection and 2 to stop it first.
 */
final class MainHandler extends Handler {
    MainHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1000147)
            return;
        if (msg.arg1 == 2)
            PushManager.getInstance().stop(AppContext.getAccount().getUin());
        Logger.info("ExitHelper", "exit, keep push:" + (msg.arg1 == 1));
        Logger.flush();
        Process.killProcess(Process.myPid());
    }
}
