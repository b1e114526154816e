/*
 * Background task that saves template state. It always rewrites the template list file. When it is
 * also given a list of template sets, it writes each set found in the manager's id map to its own
 * file.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.TemplateSet;

import android.os.AsyncTask;

import java.util.ArrayList;

class HibernateTemplateTask extends AsyncTask {
    final TemplateManager manager;

    HibernateTemplateTask(TemplateManager manager) {
        this.manager = manager;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        // Holds the list's lock while the list is serialized.
        synchronized (manager.templateDataList) {
            manager.saveTemplateList(manager.templateDataList);
        }

        if (objects != null && objects.length > 0) {
            ArrayList<TemplateSet> sets = (ArrayList<TemplateSet>) objects[0];
            synchronized (manager.templateSetMap) {
                // Each set is looked up by id so the map's current instance is written; ids absent
                // from the map are skipped.
                for (TemplateSet ts : sets) {
                    if (manager.templateSetMap.get(ts.templateSetId) != null) {
                        manager.hibernateTemplateSet(manager.templateSetMap.get(ts.templateSetId));
                    }
                }
            }
        }

        return null;
    }
};
