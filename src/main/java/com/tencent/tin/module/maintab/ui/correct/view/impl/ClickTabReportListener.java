/*
 * Reports each tab click as a stat event with category "70" and an operation code chosen by tab
 * index.
 */
package com.tencent.tin.module.maintab.ui.correct.view.impl;

import android.view.View;

import com.tencent.tin.common.util.StatReporter;

class ClickTabReportListener implements com.tencent.tin.widget.indicator.TabClickListener {
    final CorrectViewImpl owner;

    ClickTabReportListener(CorrectViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onTabClick(View tab, int index) {
        String opType = null;
        switch (index) {
            // Indices 0 to 3 map to "101" to "104"; any other index leaves opType null, and the
            // event is still reported with that null.
            case 0: {
                opType = "101";
                break;
            }
            case 1: {
                opType = "102";
                break;
            }
            case 2: {
                opType = "103";
                break;
            }
            case 3: {
                opType = "104";
                break;
            }
        }
        StatReporter.reportEvent("70", opType, null, null, -1L);
    }
}
