/*
 * Page editor callback whose only active part is reset. reset reports the editor's page-enter
 * statistic only while statReported is false, then sets that flag so repeated resets do not report
 * again. The media and page selection callbacks do nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Page;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.PageEditorLayout;
import com.tencent.tin.template.widget.PageEditorListener;

class EditorListener implements PageEditorListener {

    final PageEditorFragment2 editor;

    EditorListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onMediaSelected(final MediaLayout media) {}

    @Override
    public void onPageSelected(final Page page, final PageEditorLayout editor) {}

    @Override
    public void reset() {
        if (!editor.statReported) {
            AppContext.getStatistic().report(editor.statPageEnter);
            editor.statReported = true;
        }
    }
}
