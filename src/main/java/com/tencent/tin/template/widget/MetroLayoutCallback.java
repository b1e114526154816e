package com.tencent.tin.template.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Events a MetroLayout reports to its host: content changed, delete, change or clip a medium, add
 * text after a medium, touch and hide the keyboard.
 */
public interface MetroLayoutCallback {
    void onContentChanged();

    void onDeleteRequest(View lyt);

    void onMediaClick(MetroMediaLayout lyt);

    void onClipMedia(MetroMediaLayout lyt);

    void onAddText(MetroMediaLayout lyt);

    void onMetroTouch(MotionEvent event);

    void onHideKeyboard();
}
