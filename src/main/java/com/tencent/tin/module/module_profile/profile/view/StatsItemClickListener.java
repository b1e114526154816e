/*
 * Tag click handler that reports the clicked view's index in tagLayout plus one, like
 * ItemClickListener. It then sends a statistics event tagged with the profile id.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

/* local */ class StatsItemClickListener implements View.OnClickListener {
    final ProfileView profileView;

    StatsItemClickListener(ProfileView profileview) {
        this.profileView = profileview;
    }

    @Override
    public void onClick(View view) {
        if (profileView.boardClickListener != null) {
            int index = profileView.tagLayout.indexOfChild(view);
            profileView.boardClickListener.onItemClick(view,index + 1);
            // Fixed codes keyed by field index, with the profile id at key 4; the event is sent
            // only when a board listener exists.
            Map<Integer, String> params = new HashMap<>();
            params.put(0, "62");
            params.put(1,"5");
            params.put(4, String.valueOf(profileView.profileId));
            params.put(2, "2");
            ReportPayload payload = new ReportPayload(params);
            AppContext.getStatistic().report(payload);
        }
    }
}
