/*
 * Reacts to taps on metro media tiles. A playing video is stopped; otherwise a video component may
 * be started depending on the network type and on whether its URL starts with http. Starting goes
 * through MetroMediaLayout.activate, and each change refreshes the play button. On mobile data, an
 * http video is parked in editor.secondaryMediaLayout and tipDialog is shown, leaving
 * ConfirmReplaceClickListener to start it on confirmation. reset posts MediaRefreshRunnable to the
 * UI thread.
 */
package com.tencent.tin.module.page_editor.ui;

import QUALEBEX.Component;
import QUALEBEX.Photo;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroMediaLayout;

import java.util.Map;

class MediaLayoutListener implements MediaSelectionListener {

    final PageEditorFragment2 editor;

    MediaLayoutListener(final PageEditorFragment2 fragment) {
        editor = fragment;
    }

    @Override
    public void onMediaSelected(final MediaLayout layout) {}

    @Override
    public void onMetroMediaSelected(final MetroMediaLayout layout) {
        if (layout.isVideoActive()) {
            layout.stopPlayback();

            editor.metroLayout.refreshPlayButton();
        } else {
            Component c = layout.getComponent();
            // Only a component of type 1 with media type 1, a video and a non-null video URL is
            // considered; anything else does nothing.
            if (c != null && c.type == 1 && c.imageComp.mediaType == 1
                    && c.imageComp.video != null && c.imageComp.video.videoUrl != null) {
                if (NetworkUtils.isWifiNetwork(AppContext.getApplication())) {
                    if (layout.isVideoActive()) {
                        layout.stopPlayback();
                    } else {
                        MetroMediaLayout.activate(layout);
                    }

                    editor.metroLayout.refreshPlayButton();
                } else if (NetworkUtils.isMobileNetwork(AppContext.getApplication())) {
                    if (c.imageComp.video.videoUrl.startsWith("http")) {
                        editor.secondaryMediaLayout = layout;
                        editor.tipDialog.show();
                    } else {
                        MetroMediaLayout.activate(layout);
                        editor.metroLayout.refreshPlayButton();
                    }
                } else if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
                    if (!c.imageComp.video.videoUrl.startsWith("http")) {
                        MetroMediaLayout.activate(layout);
                        editor.metroLayout.refreshPlayButton();
                    }
                }
            }
        }
    }

    @Override
    public void onPhotoSelected(Photo photo) {}

    @Override
    public void reset() {
        editor.postOnUiThread(new MediaRefreshRunnable(this));
    }

    @Override
    public void onTagsChanged(Map<String,String> mTinVideoTags) {
    }

}
