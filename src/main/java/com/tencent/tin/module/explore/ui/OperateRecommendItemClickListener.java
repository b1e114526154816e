/*
 * Handles taps in the recommend list by building a Bundle and passing it to the profile or detail
 * proxy, and every Bundle built here carries the fragment's subAction. Follow taps require
 * sign-in, flip the profile's hasFollowed flag and the view's selected state, then send the new
 * state. Profile taps open the profile screen. Board taps open the detail screen with whatever
 * batch and board data is present.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.BoardBatch;
import QUALEBEX.Profile;

import android.os.Bundle;
import android.view.View;

import com.tencent.tin.module.explore.ui.widget.OperateRecommendPersonCallback;
import com.tencent.tin.proxy.detail.DetailProxyInterface;
import com.tencent.tin.proxy.profile.ProfileProxyInterface;
import com.tencent.tin.proxy.a.SignProxyInterface;

class OperateRecommendItemClickListener implements OperateRecommendPersonCallback {

	final OperateRecommendPersonFragment fragment;

	OperateRecommendItemClickListener(OperateRecommendPersonFragment f) {
		this.fragment = f;
	}

	@Override
	public void onFollowClick(View view, Object data) {
		// Nothing happens unless signIn returns true. Its message says the user must log in before
		// following; the data check only runs after a successful sign-in.
		boolean bool = SignProxyInterface.getInstance().signIn(
				fragment.getActivity(), null, "登录之后才可以关注该用户", "8");
		if (bool)
			if ((data != null) && (data instanceof Profile)) {
				Profile profile = (Profile) data;
				if (profile != null) {
					// Flips 0 to 1 and 1 to 0, and the view's selected state and the follow
					// request both use the flipped value.
					profile.hasFollowed = (byte) (1 - profile.hasFollowed);
					view.setSelected((profile.hasFollowed > 0));
					// follow when the toggled state is "followed"
					bool = profile.hasFollowed == 1;
					Bundle bundle = new Bundle();
					bundle.putLong("toUsrId", profile.uid);
					bundle.putString("subActionType",
							fragment.subAction);

					ProfileProxyInterface.getInstance().openProfile(
							profile.uid, bool, "followUser",
							profile, bundle);
				}
			}
	}

	@Override
	public void onProfileClick(View view, Object data) {

		if ((data == null) || (!(data instanceof Profile)))
			return;

		// The profile goes in the bundle both as the owner uid and as a serialized object, so the
		// profile screen gets it without another lookup.
		Profile profile = (Profile) data;
		if (profile != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("KEY_PROFILE_OWNER_UID", profile.uid);
			bundle.putSerializable("KEY_PROFILE_DATA", profile);
			bundle.putString("subActionType", fragment.subAction);
			bundle.putSerializable("KEY_PROFILE_DATA", profile);
			ProfileProxyInterface.getInstance().openProfileActivity(
					fragment.getActivity(), bundle);
		}
	}

	@Override
	public void onBoardClick(View view, Object data) {

		if ((data != null) && ((data instanceof BoardBatch))) {
			BoardBatch boardBatch = (BoardBatch) data;
			Bundle bundle = new Bundle();
			bundle.putString("BATCHID", boardBatch.batchId);

			// The batch and board parts are optional, and a missing one only leaves its keys out
			// of the bundle. The board owner's uid is added only when the board has a profile.
			if (boardBatch.batch != null) {
				bundle.putInt("ADPOS", boardBatch.batch.adpos);
				bundle.putInt("EXP", boardBatch.batch.exp);
				bundle.putSerializable("PRE_BATCH", boardBatch.batch);
			}

			if (boardBatch.board != null) {
				bundle.putInt("TEMPLATESET_ID",
						boardBatch.board.templateSetId);

				if (boardBatch.board.profile != null) {
					bundle.putLong("toUsrId",
							boardBatch.board.profile.uid);
				}
				bundle.putSerializable("PRE_BOARD", boardBatch.board);

			}

			bundle.putString("subActionType", fragment.subAction);
			DetailProxyInterface.getInstance().openDetail(fragment.getActivity(),
					bundle);
		}
	}
}
