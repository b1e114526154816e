package com.tencent.component.thread;

import android.os.AsyncTask;

/**
 * Background work whose result (and progress) is handed back on the main thread.
 */
public abstract class UIAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
}
