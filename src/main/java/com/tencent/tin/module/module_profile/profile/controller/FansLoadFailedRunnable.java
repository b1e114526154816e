/*
 * Posted to the UI thread when a fans request fails. It ends the refresh as unsuccessful, marks
 * load-more as failed with the error's message, then chooses how visibly to show the failure.
 */
package com.tencent.tin.module.module_profile.profile.controller;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.module.module_profile.StringRes;
import com.tencent.tin.protocol.global.ProtocolResult;
import com.tencent.tin.widget.blankView.BlankView;

class FansLoadFailedRunnable implements Runnable {
    final ProtocolResult error;
    final ProfileFansActivity activity;

    FansLoadFailedRunnable(ProfileFansActivity activity, ProtocolResult error) {
        this.activity = activity;
        this.error = error;
    }

    public void run() {
        this.activity.mFansView.setRefreshComplete(false);
        this.activity.mFansView.setLoadMoreFailed(BlankView.getErrorMessage(this.error));
        // With nothing listed yet, the whole page becomes a blank view whose type and message come
        // from the error, with a fixed text and the last flag set to true. With fans already
        // listed, the failure is logged with its return code and message, and only the no-network
        // text is shown over the list.
        if (this.activity.mFansList == null || this.activity.mFansList.size() == 0) {
            this.activity.mFansView.showLoadResult(true, BlankView.getBlankType(this.error),
                    BlankView.getErrorMessage(this.error), "\u91cd\u65b0\u52a0\u8f7d", true);
        } else {
            Logger.error(ProfileFansActivity.TAG3, "\u52a0\u8f7d\u5931\u8d25, ret:" + this.error.getRetCode() + ", msg:" + this.error.getRetMsg());
            this.activity.mFansView.showLoadResult(false, 2, AppContext.getResources2().getString(StringRes.no_network), "", false);
        }
    }

}
