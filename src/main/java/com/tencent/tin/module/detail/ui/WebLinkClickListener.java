/*
 * Partner-link click handler. It sends a statistics payload keyed by small integers, adding the
 * owner's uid and the link when the board has an owner profile. It then opens the link, with
 * whitespace trimmed, in WebViewActivity.
 */
package com.tencent.tin.module.detail.ui;

import android.content.Intent;
import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

class WebLinkClickListener implements View.OnClickListener {

    final BoardBatchDetailFragment fragment;

    WebLinkClickListener(BoardBatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Keys 0 and 1 hold fixed codes, while keys 4 and 2 carry the owner uid and the partner
        // URL.
        Map<Integer, String> mapData = new HashMap<>();
        mapData.put(0, "73");
        mapData.put(1, "104");
        if (fragment.board != null && fragment.board.profile != null) {
            mapData.put(4, String.valueOf(fragment.board.profile.uid));
            mapData.put(2, fragment.board.partnerUrl);
        }
        ReportPayload payload = new ReportPayload(mapData);
        AppContext.getStatistic().report(payload);

        String partnerUrl = fragment.board.partnerUrl;
        LogUtil.info("BoardBatchDetailFragment", "weburl=" + partnerUrl);
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        // trim removes surrounding whitespace, so a link stored with a leading space still opens.
        intent.putExtra("KEY_URL", partnerUrl.trim());
        fragment.startActivity(intent);
    }

}
