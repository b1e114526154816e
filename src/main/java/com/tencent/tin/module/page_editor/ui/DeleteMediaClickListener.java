/*
 * Delete handler for the view last tapped in the editor. It removes that view from the metro
 * layout. For a MetroMediaLayout it also removes the matching media from storyContext, logging the
 * media list before and after. It then clears the selection, closes the delete dialog and
 * refreshes the mv cover.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Component;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.widget.MetroMediaLayout;

class DeleteMediaClickListener implements View.OnClickListener {
    final PageEditorFragment2 owner;

    DeleteMediaClickListener(PageEditorFragment2 owner) {
        this.owner = owner;
    }

    public void onClick(View arg0) {
        if (owner.lastClickedView != null) {
            owner.metroLayout.removeMetroView(owner.lastClickedView);
            if (owner.lastClickedView instanceof MetroMediaLayout) {
                String url;
                AppContext.getStatistic().report(owner.statUploadEnter);
                Component resComp = ((MetroMediaLayout) owner.lastClickedView).getComponent();
                // mediaType 0 takes the URL from photo.urls at index 1, and any other type uses
                // the video URL; that URL is the key handed to removeMedia.
                if (resComp.imageComp.mediaType == 0) {
                    url = resComp.imageComp.photo.urls.get(1).url;
                } else {
                    url = resComp.imageComp.video.videoUrl;
                }
                Logger.debug(PageEditorFragment2.TAG, "dump before remove " + url);
                owner.storyContext.dumpMedias(PageEditorFragment2.TAG);
                owner.storyContext.removeMedia(url);
                Logger.debug(PageEditorFragment2.TAG, "dump after remove " + url);
                owner.storyContext.dumpMedias(PageEditorFragment2.TAG);
            }
        }
        // Reset even when nothing was selected, so a repeated click removes nothing further.
        owner.lastClickedView = null;
        owner.deleteDialog.dismiss();
        owner.updateMvCover();
    }
}
