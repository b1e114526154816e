/*
 * Callbacks from MetroMediaLayout. The error listener fires onMediaEvent for player errors it does
 * not recognise.
 */
package com.tencent.tin.template.widget;

public interface MetroMediaLayoutListener {
    void onMediaEvent();

    void onMediaLayoutChanged(MetroMediaLayout metroMediaLayout);
}
