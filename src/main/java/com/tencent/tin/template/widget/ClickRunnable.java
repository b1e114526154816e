/*
 * Runnable that, when run, performs a click on its stored view; the stored layout is kept but not
 * read here.
 */
package com.tencent.tin.template.widget;

import android.view.View;

class ClickRunnable implements Runnable {

    final MetroLayout layout;
    final View view;

    ClickRunnable(MetroLayout layout, View v) {
        this.layout = layout;
        view = v;
    }

    @Override
    public void run() {
        view.performClick();
    }
}
