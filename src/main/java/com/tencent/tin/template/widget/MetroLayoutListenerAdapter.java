/*
 * Passes media layout events to the metro layout's page action listener. A changed tile goes to
 * onMetroMediaSelected when a listener exists; otherwise MetroMediaLayout.activate handles it
 * directly. Media events only reset the listener and are dropped when it is null.
 */
package com.tencent.tin.template.widget;

class MetroLayoutListenerAdapter implements MetroMediaLayoutListener {

    final MetroLayout layout;

    MetroLayoutListenerAdapter(MetroLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onMediaLayoutChanged(MetroMediaLayout lyt) {
        if (layout.pageActionListener != null) {
            layout.pageActionListener.onMetroMediaSelected(lyt);
        } else {
            MetroMediaLayout.activate(lyt);
        }
    }

    @Override
    public void onMediaEvent() {
        if (layout.pageActionListener != null) {
            layout.pageActionListener.reset();
        }
    }
}
