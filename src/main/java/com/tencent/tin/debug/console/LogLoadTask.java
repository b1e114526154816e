package com.tencent.tin.debug.console;

import com.tencent.component.thread.UIAsyncTask;

/**
 * Steps run in order: beforeLoad, resetLogs in doInBackground, then afterLoad and dismissProgress.
 */
class LogLoadTask extends UIAsyncTask<Void, Void, Void> {
    final LogFragment owner;

    LogLoadTask(LogFragment logfragment) {
        owner = logfragment;
    }

    @Override
    protected void onPreExecute() {
        LogFragment.beforeLoad(owner, null);
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.resetLogs();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        LogFragment.afterLoad(owner, null);
        owner.dismissProgress();
    }
}
