/*
 * Runs the blocking loadTemplates on a background thread, then clears the manager's loading flag,
 * which ends the wait in getTemplateSetById.
 */
package com.tencent.tin.template.gear;

import android.os.AsyncTask;

class TemplateLoadTask extends AsyncTask {
    final TemplateManager manager;

    TemplateLoadTask(TemplateManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        manager.loadTemplates();
        manager.loading = false;
        return null;
    }
};
