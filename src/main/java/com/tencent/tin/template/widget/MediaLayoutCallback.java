/*
 * Callbacks from a media layout: a reset request and notice that it was attached.
 */
package com.tencent.tin.template.widget;

public interface MediaLayoutCallback {

    void onReset();

    void onMediaLayoutAttached(MediaLayout layout);
}
