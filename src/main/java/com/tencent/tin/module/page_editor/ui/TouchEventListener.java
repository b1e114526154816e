/*
 * Watches the page editor's touches: a down while the template switch is on slides the template
 * list out and stores the down point, and every down updates the music placeholder.
 */
package com.tencent.tin.module.page_editor.ui;

import android.view.MotionEvent;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.tencent.tin.module.page_editor.PageEditorIds;

class TouchEventListener implements com.tencent.tin.module.page_editor.widget.TouchEventListener {
    final PageEditorFragment fragment;

    TouchEventListener(PageEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleTouchEvent(MotionEvent event) {
        // While the template switch is on, the down point is stored so
        // MediaSelectListener can ignore the media tap caused by this same touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected()) {
            this.fragment.touchPoint.set((int) event.getRawX(), (int) event.getRawY());
            ViewPropertyAnimator.animate(this.fragment.templateListContainer).cancel();
            // The list slides down by its own measured height over 100 ms, and the cleared
            // selected state is what SwitchAnimRunnable checks before sliding it back.
            ViewPropertyAnimator.animate(this.fragment.templateListContainer).translationY((float) this.fragment.templateListContainer.getMeasuredHeight()).setDuration(100L).start();
            this.fragment.toolbarView.findViewById(PageEditorIds.switchTemplate).setSelected(false);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.fragment.updateMusicPlaceholder(event);
        }
    }
}
