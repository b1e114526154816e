package com.tencent.tin.template.widget;

import QUALEBEX.Page;

/**
 * Receives the clicks and content changes of a PageEditorLayout.
 */
public interface PageEditorListener {
    public abstract void onMediaSelected(MediaLayout paramMediaLayout);

    public abstract void onPageSelected(Page paramPage, PageEditorLayout paramPageEditorLayout);

    public abstract void reset();
}
