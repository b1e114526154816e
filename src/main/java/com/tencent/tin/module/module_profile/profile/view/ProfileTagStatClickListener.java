/*
 * BoardClickListener wrapper that first forwards each item click to the wrapped listener. It then
 * reports a statistics event for the current profile, so the report is sent after the wrapped
 * handler returns.
 */
package com.tencent.tin.module.module_profile.profile.view;

import android.view.View;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.module.module_profile.profile.callback.BoardClickListener;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计的卡片的点击
 *
 */
class ProfileTagStatClickListener implements BoardClickListener{

        final ProfileView pageView;
        final BoardClickListener tagClickListener;

        ProfileTagStatClickListener(ProfileView pageView,BoardClickListener tagClickListener){
                this.pageView=pageView;
                this.tagClickListener=tagClickListener;
        }

        
        @Override
        public void onItemClick(View view,int position){
                tagClickListener.onItemClick(view,position);
                // Same key layout as ProfileStatClickListener, with a different code at key 0 and
                // an extra key 2. The clicked position is not included.
                Map<Integer, String> args = new HashMap<Integer, String>();
                args.put(0, "62");
                args.put(1, "5");
                args.put(4, String.valueOf(pageView.profileId));
                args.put(2, "1");
                ReportPayload payload = new ReportPayload(args);
                AppContext.getStatistic().report(payload);
        }

}
