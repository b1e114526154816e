/*
 * Runnable that hides the editor's music intro view. When it runs without animation and the
 * template switch is not already selected, it slides the template list container back to
 * translation zero and marks the switch-template toolbar button selected.
 */
package com.tencent.tin.module.page_editor.ui;

import com.nineoldandroids.view.ViewPropertyAnimator;
import android.view.View;

import com.tencent.tin.module.page_editor.PageEditorIds;

class IntroHideRunnable implements Runnable {

    final PageEditorFragment2 editor;
    final boolean animate;

    IntroHideRunnable(final PageEditorFragment2 fragment, final boolean animate) {
        editor = fragment;
        this.animate = animate;
    }

    @Override
    public  void run() {
        //隐藏音乐提示
        editor.rootView.findViewById(PageEditorIds.editor_music_intro).setVisibility(View.GONE);

        boolean isTemplateChange = editor.toolbarView.findViewById(PageEditorIds.switchTemplate).isSelected();
        // Make sure layout is at the right state
        if (!animate && !isTemplateChange) {
            ViewPropertyAnimator.animate(editor.templateListContainer).cancel();
            ViewPropertyAnimator.animate(editor.templateListContainer).translationY(0.0F).setDuration(100L).start();
            editor.toolbarView.findViewById(PageEditorIds.switchTemplate)
                    .setSelected(true);
        }
    }
}
