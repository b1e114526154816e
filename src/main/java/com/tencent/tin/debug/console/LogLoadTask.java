package com.tencent.tin.debug.console;

import com.tencent.component.thread.UIAsyncTask;

/**
 * Steps run in order: showProgress, resetLogs in doInBackground, then an emptied list and dismissProgress.
 */
class LogLoadTask extends UIAsyncTask<Void, Void, Void> {
    final LogFragment owner;

    LogLoadTask(LogFragment logfragment) {
        owner = logfragment;
    }

    @Override
    protected void onPreExecute() {
        owner.showProgress(null);
    }

    @Override
    protected Void doInBackground(Void... params) {
        owner.resetLogs();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        owner.setLogData(null);
        owner.dismissProgress();
    }
}
