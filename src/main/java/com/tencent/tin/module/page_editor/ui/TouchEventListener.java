package com.tencent.tin.module.page_editor.ui;

import android.view.MotionEvent;

import com.nineoldandroids.b.c;
import com.tencent.tin.module.page_editor.PageEditorIds;
import com.tencent.tin.module.page_editor.widget.TouchEventHandler;

class TouchEventListener implements TouchEventHandler {
    final PageEditorFragment fragment;

    TouchEventListener(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleTouchEvent(MotionEvent event) {
        // Action 0 is ACTION_DOWN. While the template switch is on, the down point is stored so
        // MediaSelectListener can ignore the media tap caused by this same touch.
        if (event.getAction() == 0 && this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected()) {
            this.fragment.touchPoint.set((int) event.getRawX(), (int) event.getRawY());
            c.a(this.fragment.templateListContainer).b();
            c.a(this.fragment.templateListContainer).b((float) this.fragment.templateListContainer.getMeasuredHeight()).a(100).a();
            this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(false);
        }
        // Every down event reaches the text handling, whether or not the switch was on.
        if (event.getAction() == 0) {
            this.fragment.handleEditTextTouch(event);
        }
    }
}
