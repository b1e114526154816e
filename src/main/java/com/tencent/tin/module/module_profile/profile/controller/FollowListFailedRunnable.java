/*
 * Posted to the UI thread by the follow activity's failure handler. It ends pull-to-refresh as
 * unsuccessful, marks load-more failed with the error's message, then decides how visibly to show
 * the failure.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

class FollowListFailedRunnable implements Runnable {
	final ProtocolResult error;
	final ProfileFollowActivity activity;
	
	FollowListFailedRunnable(ProfileFollowActivity activity, ProtocolResult error) {
		this.activity = activity;
		this.error = error;
	}
	
	@Override
	public void run() {
        this.activity.contentView.setRefreshComplete(false);
        this.activity.contentView.setLoadMoreFailed(BlankView.getErrorMessage(this.error));
        // A null or empty list turns the page into a blank view typed by the error, with "重新加载" as
        // text and the last flag set to true. A non-empty list keeps its rows, logs the code and
        // message, and shows only the no-network text.
        if (this.activity.profiles == null || this.activity.profiles.size() == 0) {
        	this.activity.contentView.showLoadResult(true, BlankView.getBlankType(this.error),
                    BlankView.getErrorMessage(this.error), "重新加载", true);
        } else {
            Logger.error(ProfileFollowActivity.TAG4, "加载失败, ret:" + this.error.getRetCode() + ", msg:" + this.error.getRetMsg());
        	this.activity.contentView.showLoadResult(false, 2, AppContext.getResources2().getString(StringRes.no_network), "", false);
        }
	}

}
