/*
 * Handles a tap on a template set in the list. A null entry, or the set already in use, does
 * nothing.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.TemplateSet;

import android.view.View;

import com.tencent.tin.module.page_editor.data.ItemClickListener;
import com.tencent.tin.template.gear.MetroTemplateBuilder;

class TemplateSetClickListener implements ItemClickListener {

    final PageEditorFragment2 editor;

    TemplateSetClickListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onItemClick(final View view, final int index) {
        TemplateSet templateSet = editor.templateAdapter.getTemplateSet(index);

        if (null != templateSet
                && templateSet.templateSetId != editor.storyContext.templateSet.templateSetId){
            // If loadTemplateSet reports the set is ready, the loading flag is raised, the current
            // pages are synced from the metro layout into the story context, and the template is
            // switched. Otherwise a loading dialog names the set being downloaded.
            boolean loaded = editor.loadTemplateSet(templateSet, 888);
            if (loaded) {
                editor.storyContext.isLoading = true;
                MetroTemplateBuilder.syncPagesFromLayout(editor.metroLayout, false, editor.storyContext);
                editor.switchTemplate(templateSet.templateSetId);
            } else {
                editor.loadingDialog.setMessage("正在下载"
                        + "《" + templateSet.name + "》");
                editor.loadingDialog.show();
            }
        }
    }

}
