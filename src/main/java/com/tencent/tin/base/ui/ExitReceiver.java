/*
 * Finishes the activity given at construction on any broadcast it receives, and also kills the
 * whole process when the action is GET_WHAT_EXIT_APP.
 */
package com.tencent.tin.base.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//退出广播接收器
class ExitReceiver extends BroadcastReceiver {
    final TinBaseActivity activity;

    ExitReceiver(TinBaseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        if(intent.getAction().equals("GET_WHAT_EXIT_APP")){
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
