/*
 * Starts an activity with the given Intent through the application context when run; the stored
 * service reference is not used by run.
 */
package com.tencent.tin.service;

import android.content.Intent;

import com.tencent.tin.common.AppContext;

class StartActivityRunnable implements Runnable
{
    final PublishService service;
    final Intent intent;

    StartActivityRunnable(final PublishService service, final Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        AppContext.getApplication().startActivity(this.intent);
    }
}
