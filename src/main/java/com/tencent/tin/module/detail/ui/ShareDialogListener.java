/*
 * Dialog option handler for BoardBatchDetailFragment. Only option index 0 does anything: it opens
 * a web page for the current photo and reports the action.
 */
package com.tencent.tin.module.detail.ui;

import QUALEBEX.Profile;

import android.content.DialogInterface;

import com.tencent.tin.common.util.StatReporter;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.proxy.web.WebProxy;

import java.net.URLEncoder;

class ShareDialogListener implements DialogInterface.OnClickListener {

    final BoardBatchDetailFragment fragment;

    ShareDialogListener(BoardBatchDetailFragment boardBatchDetailFragment) {
        this.fragment = boardBatchDetailFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Logger.i("BoardBatchDetailFragment", "onclick");
        if (i == 0) {
            Profile profile = null;
            if (this.fragment.board != null) {
                profile = this.fragment.board.profile;
            }
            // batchId, the photo, its pid and the board owner's profile must all be present; if
            // any one is null, the click is ignored.
            if (this.fragment.batchId != null && this.fragment.photo != null && this.fragment.photo.pid != null && profile != null) {
                // The whole query is URL-encoded, separators included; for example,
                // batchid=b1&photoid=p2 becomes batchid%3Db1%26photoid%3Dp2.
                String str = "batchid=" + this.fragment.batchId + "&photoid=" + this.fragment.photo.pid;
                String encode = URLEncoder.encode(str);
                Logger.d("BoardBatchDetailFragment", "beforecode:" + str + ",aftercode:" + encode);
                // The page is opened with the owner uid as text, "photo" and the encoded query,
                // then code 535 type 104 is reported with the same ids.
                WebProxy.getInstance().openUrlWithTitle(this.fragment.getActivity(), String.valueOf(profile.uid), "photo", encode);
                StatReporter.reportCode535Type104(this.fragment.batchId, this.fragment.photo.pid, profile.uid);
            }
        }
    }
}
