/*
 * Click handler for media inside a board. A MetroMediaLayout exposes its Component directly, while
 * other views carry it as their tag. Components of type 3 or 6 open the board owner's profile. A
 * type 1 component whose image has mediaType 1 starts video playback when isPlayButtonHidden
 * returns true.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Component;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.template.gear.PageViewTag;
import com.tencent.tin.template.gear.ComponentHelper;
import com.tencent.tin.template.widget.MediaLayout;
import com.tencent.tin.template.widget.MetroMediaLayout;

class MediaClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    MediaClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view instanceof MetroMediaLayout) {
            Component component = ((MetroMediaLayout) view).getComponent();
            // Only type 1 components with an image of mediaType 1 are played, and imageComp is
            // read without a check on this path.
            if (component != null && component.type == 1
                    && component.imageComp.mediaType == 1) {
                // The view is marked as video-finished before playback starts.
                if (((MetroMediaLayout) view).isPlayButtonHidden()) {
                    ((MetroMediaLayout) view).setVideoFinished(true);
                    ComponentHelper.playVideo(fragment.getActivity(),
                            component.imageComp.video.videoUrl);
                }
            }
        } else {
            Component component = (Component) view.getTag();
            if (component != null) {
                // Types 3 and 6 both open the board owner's profile with its uid and profile data,
                // and only when the board and profile exist.
                if (component.type == 3 || component.type == 6) {
                    if (fragment.board != null && fragment.board.profile != null) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("KEY_PROFILE_OWNER_UID", fragment.board.profile.uid);
                        bundle.putString("subActionType", "22");
                        bundle.putSerializable("KEY_PROFILE_DATA", fragment.board.profile);
                        ProfileProxyInterface.getInstance().openProfileActivity(fragment.getActivity(), bundle);
                    }
                } else if (component.type == 1
                        && component.imageComp.mediaType == 1) {
                    // In this branch a video view must be a MediaLayout whose page tag is a
                    // PageViewTag. The item is marked visible before playback.
                    if (((MediaLayout) view).isPlayButtonHidden()) {
                        ((PageViewTag) ((MediaLayout) view).getPage().getTag()).isVisible = true;
                        ComponentHelper.playVideo(fragment.getActivity(),
                                component.imageComp.video.videoUrl);
                    }
                }
            }
        }
    }

}
