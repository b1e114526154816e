/*
 * Events a metro layout reports to its host: a stop, a covering view, selection or removal of a
 * media tile, touches, tab selection and clip requests.
 */
package com.tencent.tin.template.widget;

import android.view.MotionEvent;
import android.view.View;

public interface MetroLayoutCallback {
    void onStop();

    void onCoverView(View lyt);

    void onMediaLayoutSelected(MetroMediaLayout lyt);

    void onMediaLayoutRemoved(MetroMediaLayout lyt);

    void onTouch(MotionEvent event);

    void onTabSelected();

    /** A tile's clip, asked for from its pop-up. */
    void onClipMedia(MetroMediaLayout lyt);
}
