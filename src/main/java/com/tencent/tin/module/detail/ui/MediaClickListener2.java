/*
 * Handles selections inside the board's media widgets for BoardBatchDetailFragment. Tag changes go
 * to showExifInfo. A photo selection by a logged-in viewer who is not the board owner opens the
 * report dialog. A video plays at once on Wi-Fi, but on mobile data an http video is parked on the
 * fragment and mobileNetworkDialog is shown first. reset posts ListViewAttachRunnable to the UI
 * thread.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Component;
import QUALEBEX.Photo;
import QUALEBEX.Profile;

import com.tencent.component.network.utils.NetworkUtils;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MediaSelectionListener;
import com.tencent.tin.template.widget.MetroMediaLayout;

import java.util.Map;

class MediaClickListener2 implements MediaSelectionListener {
    final BoardBatchDetailFragment fragment;

    MediaClickListener2(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagsChanged(Map<String, String> tags) {
        this.fragment.showExifInfo(tags);
    }

    @Override
    public void onPhotoSelected(Photo photo) {
        if (AppContext.getAccount().isLoggedIn()) {
            Profile ownerProfile;
            Logger.info("BoardBatchDetailFragment", "BoardBatchDetailFragment onLongClickPhoto");
            // The photo is stored before the owner check, so it is kept even when the viewer owns
            // the board.
            this.fragment.photo = photo;
            if (this.fragment.board != null) {
                ownerProfile = this.fragment.board.profile;
            } else {
                ownerProfile = null;
            }
            // No dialog opens when the board or its profile is missing, or when the viewer's uid
            // equals the owner's.
            if (ownerProfile != null && ownerProfile.uid != AppContext.getAccount().getUid()) {
                if (photo == null || photo.pid == null) {
                    Logger.error("BoardBatchDetailFragment", "photo == null || photo.pid == null");
                } else {
                    // Any open confirm dialog is dismissed and dropped first, so the field only
                    // ever references the newest report dialog.
                    if (this.fragment.confirmDialog != null) {
                        this.fragment.confirmDialog.dismiss();
                        this.fragment.confirmDialog = null;
                    }
                    this.fragment.confirmDialog = this.fragment.reportDialogBuilder.show();
                }
            }
        }
    }

    @Override
    public void onMediaSelected(MediaLayout mediaLayout) {
        StatReporter.reportCode73();
        // Wi-Fi plays immediately. On mobile data only a qualifying video component is handled.
        // When neither network is detected the video is activated directly.
        if (NetworkUtils.isWifi(AppContext.getApplication())) {
            MediaLayout.activateVideo(mediaLayout);
        } else if (NetworkUtils.isMobile(AppContext.getApplication())) {
            Component component = (Component) mediaLayout.getTag();
            // When this check fails on mobile data, nothing is activated.
            if (component != null && component.type == 1 && component.imageComp.mediaType == 1 && component.imageComp.video != null && component.imageComp.video.videoUrl != null) {
                if (component.imageComp.video.videoUrl.startsWith("http")) {
                    // The layout is parked on the fragment so it can be activated after the
                    // dialog, as CloseMediaDialogListener does with this field.
                    this.fragment.mediaLayout = mediaLayout;
                    this.fragment.mobileNetworkDialog.show();
                } else {
                    // A url that does not start with http plays without asking.
                    MediaLayout.activateVideo(mediaLayout);
                }
            }
        } else {
            MediaLayout.activateVideo(mediaLayout);
        }
    }

    @Override
    public void onMetroMediaSelected(MetroMediaLayout mediaLayout) {
        // Same rules as onMediaSelected, except that the component comes from getComponent, no
        // stat is reported, and nothing is activated when neither Wi-Fi nor mobile is detected.
        if (NetworkUtils.isWifi(AppContext.getApplication())) {
            MetroMediaLayout.activate(mediaLayout);
        } else if (NetworkUtils.isMobile(AppContext.getApplication())) {
            Component component = mediaLayout.getComponent();
            if (component != null && component.type == 1 && component.imageComp.mediaType == 1 && component.imageComp.video != null && component.imageComp.video.videoUrl != null) {
                if (component.imageComp.video.videoUrl.startsWith("http")) {
                    this.fragment.metroMediaLayout = mediaLayout;
                    this.fragment.mobileNetworkDialog.show();
                } else {
                    MetroMediaLayout.activate(mediaLayout);
                }
            }
        }
    }

    @Override
    public void reset() {
        this.fragment.postOnUiThread(new ListViewAttachRunnable(this));
    }
}
