package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonCallback;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

/**
 * Opens follow, profile and detail actions from list items; every bundle carries the fragment's
 * subAction ("33" or "34").
 */
class OperateRecommendItemClickListener implements OperateRecommendPersonCallback {

	final OperateRecommendPersonFragment fragment;

	OperateRecommendItemClickListener(OperateRecommendPersonFragment f) {
		this.fragment = f;
	}

	@Override
	public void onFollowClick(View paramView, Object paramObject) {
		boolean bool = SignProxyInterface.getInstance().signIn(
				fragment.getActivity(), null, "登录之后才可以关注该用户", "8");
		// Nothing is done unless signIn returns true.
		if (bool)
			if ((paramObject != null) && (paramObject instanceof Profile)) {
				Profile localProfile = (Profile) paramObject;
				if (localProfile != null) {
					// Toggles 0 and 1: 0 becomes 1 (follow) and 1 becomes 0 (unfollow). The view
					// shows the new state before the request is sent.
					localProfile.hasFollowed = (byte) (1 - localProfile.hasFollowed);
					paramView.setSelected((localProfile.hasFollowed > 0));
					// follow when the toggled state is "followed"
					bool = localProfile.hasFollowed == 1;
					Bundle bundle = new Bundle();
					bundle.putLong("toUsrId", localProfile.uid);
					bundle.putString("subActionType",
							fragment.subAction);

					ProfileProxyInterface.getInstance().openProfile(
							localProfile.uid, bool, "followUser",
							localProfile, bundle);
				}
			}
	}

	@Override
	public void onProfileClick(View paramView, Object paramObject) {

		if ((paramObject == null) || (!(paramObject instanceof Profile)))
			return;

		Profile localProfile = (Profile) paramObject;
		if (localProfile != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("KEY_PROFILE_OWNER_UID", localProfile.uid);
			bundle.putSerializable("KEY_PROFILE_DATA", localProfile);
			bundle.putString("subActionType", fragment.subAction);
			bundle.putSerializable("KEY_PROFILE_DATA", localProfile);
			ProfileProxyInterface.getInstance().openProfileActivity(
					fragment.getActivity(), bundle);
		}
	}

	@Override
	public void onBoardClick(View paramView, Object paramObject) {

		if ((paramObject != null) && ((paramObject instanceof BoardBatch))) {
			BoardBatch localBoardBatch = (BoardBatch) paramObject;
			Bundle localBundle = new Bundle();
			localBundle.putString("BATCHID", localBoardBatch.batchId);

			// Batch and board keys are added only when those parts are present. toUsrId also needs
			// a board profile.
			if (localBoardBatch.batch != null) {
				localBundle.putInt("ADPOS", localBoardBatch.batch.adpos);
				localBundle.putInt("EXP", localBoardBatch.batch.exp);
				localBundle.putSerializable("PRE_BATCH", localBoardBatch.batch);
			}

			if (localBoardBatch.board != null) {
				localBundle.putInt("TEMPLATESET_ID",
						localBoardBatch.board.templateSetId);

				if (localBoardBatch.board.profile != null) {
					localBundle.putLong("toUsrId",
							localBoardBatch.board.profile.uid);
				}
				localBundle.putSerializable("PRE_BOARD", localBoardBatch.board);

			}

			localBundle.putString("subActionType", fragment.subAction);
			DetailProxyInterface.getInstance().openDetail(fragment.getActivity(),
					localBundle);
		}
	}
}
