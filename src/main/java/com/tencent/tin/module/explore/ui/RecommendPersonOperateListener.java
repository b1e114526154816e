/*
 * Handles the follow, profile and board clicks on the recommended-person rows in the tag-talent
 * list. Each handler checks the type of the data object it receives, copies the matching ids into
 * a Bundle, and passes it to the profile or detail proxy. All three tag the Bundle with the
 * fragment's subActionType.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonCallback;
import com.tencent.tin.proxy.a.SignProxyInterface;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;

class RecommendPersonOperateListener implements OperateRecommendPersonCallback {
    final TagTalentListFragment fragment;

    RecommendPersonOperateListener(TagTalentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(View view, Object data) {
        // The follow toggle only runs when signIn returns true. The string is the prompt shown to
        // make the user sign in first.
        if (SignProxyInterface.getInstance().signIn(fragment.getActivity(), null, "登录之后才可以关注该用户", "8")) {
            if ((data != null) && (data instanceof Profile)) {
                Profile profile = (Profile) data;
                if (profile != null) {
                    // Flips hasFollowed between 0 and 1: 1 - 0 = 1 and 1 - 1 = 0. The button's
                    // selected state is then set to match the new value.
                    profile.hasFollowed = (byte)(1 - profile.hasFollowed);
                    view.setSelected(profile.hasFollowed > 0);

                    Bundle bundle = new Bundle();
                    bundle.putLong("toUsrId", profile.uid);
                    bundle.putString("subActionType", fragment.subActionType);
                    // Passes true when the user now follows the profile and false when they have
                    // just unfollowed, so the call sent matches the toggle above.
                    ProfileProxyInterface.getInstance().openProfile(profile.uid, profile.hasFollowed == 1, "followUser", profile, bundle);
                }
            }
        }
    }

    @Override
    public void onProfileClick(View view, Object data) {
        // Data of any type other than Profile is ignored, so a misrouted click does nothing.
        if ((data != null) && (data instanceof Profile)) {
            Profile profile = (Profile) data;
            if (profile != null) {
                Bundle bundle = new Bundle();
                bundle.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
                bundle.putSerializable("KEY_PROFILE_DATA", profile);
                bundle.putString("subActionType", fragment.subActionType);
                bundle.putSerializable("KEY_PROFILE_DATA", profile);
                ProfileProxyInterface.getInstance().openProfileActivity(fragment.getActivity(), bundle);
            }
        }
    }

    @Override
    public void onBoardClick(View view, Object data) {
        // The batch and board parts are each optional. Only the fields of the parts that are
        // present go into the Bundle, but BATCHID and subActionType are always set.
        if ((data != null) && (data instanceof BoardBatch)) {
            BoardBatch boardBatch = (BoardBatch) data;
            Bundle bundle = new Bundle();
            bundle.putString("BATCHID", boardBatch.batchId);
            if (boardBatch.batch != null) {
                bundle.putInt("ADPOS", boardBatch.batch.adpos);
                bundle.putInt("EXP", boardBatch.batch.exp);
                bundle.putSerializable("PRE_BATCH", boardBatch.batch);
            }
            if (boardBatch.board != null) {
                bundle.putInt("TEMPLATESET_ID", boardBatch.board.templateSetId);
                Profile profile = boardBatch.board.profile;
                if (profile != null) {
                    bundle.putLong("toUsrId", profile.uid);
                }
                bundle.putSerializable("PRE_BOARD", boardBatch.board);
            }

            bundle.putString("subActionType", fragment.subActionType);
            DetailProxyInterface.getInstance().openDetail(fragment.getActivity(), bundle);
        }
    }
}
