/*
 * Bridges a PageLayout's media callbacks to its pageActionListener. The field is read on every
 * call, so a listener set later still gets events, and resets are dropped while there is no
 * listener.
 */
package com.tencent.tin.template.widget;

/**
 * Forwards the media callbacks of a PageLayout's MediaLayouts to the page's action listener.
 */
class PageLayoutForwarder implements MediaLayoutCallback {
    final PageLayout layout;

    PageLayoutForwarder(PageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onReset() {
        if (this.layout.pageActionListener != null) {
            this.layout.pageActionListener.reset();
        }
    }

    @Override
    public void onMediaLayoutAttached(MediaLayout mediaLayout) {
        if (this.layout.pageActionListener != null) {
            this.layout.pageActionListener.onMediaSelected(mediaLayout);
        } else {
            // Without a listener, the attached media is activated directly through
            // MediaLayout.activateVideo.
            MediaLayout.activateVideo(mediaLayout);
        }
    }
}
