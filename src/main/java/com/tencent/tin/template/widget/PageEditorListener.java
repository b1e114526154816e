/*
 * Callback for an editor page: a media slot is picked, the page is picked together with its
 * layout, or a reset occurs.
 */
package com.tencent.tin.template.widget;

import QUALEBEX.Page;

/**
 * Receives the clicks and content changes of a PageEditorLayout.
 */
public interface PageEditorListener {
    public abstract void onMediaSelected(MediaLayout mediaLayout);

    public abstract void onPageSelected(Page page, PageEditorLayout layout);

    public abstract void reset();
}
