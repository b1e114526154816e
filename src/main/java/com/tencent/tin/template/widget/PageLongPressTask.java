/*
 * A Runnable that calls performLongClick on its PageEditorLayout, so a long press can be posted as
 * a delayed task.
 */
package com.tencent.tin.template.widget;

/**
 * Posted for a long press on an editor page: performs the page's long click.
 */
class PageLongPressTask implements Runnable {
    final PageEditorLayout layout;

    PageLongPressTask(PageEditorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        this.layout.performLongClick();
    }
}
