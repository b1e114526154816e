/*
 * Handles taps on banner items. Action type 1 opens the scheme's web URL in WebViewActivity and
 * type 2 hands the scheme URL to the intent manager. The click is then reported to the statistics
 * service with the banner's pattern, resource and task ids.
 */
package com.tencent.tin.module.explore.ui;

import QUALEBEX.Banner;

import MELTALIO.QbossBannerInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.util.log.Logger;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.web.WebViewActivity;

class ExploreBannerClickListener implements AdapterView.OnItemClickListener{
    final ExploreFragment owner;

    ExploreBannerClickListener(ExploreFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the banner adapter holds Banner items; a null item or a missing action ends the
        // tap with no navigation and no report.
        Banner banner = (Banner) parent.getAdapter().getItem(position);
        if (banner == null || banner.action == null) {
            return;
        }

        if (banner.action.type == 1) {
            //webview
            if (banner.action.scheme != null && !TextUtils.isEmpty(banner.action.scheme.webURL)) {
                Logger.d(ExploreFragment.TAG, "weburl=" + banner.action.scheme.webURL);
                Intent service = new Intent(owner.getActivity(), WebViewActivity.class);
                // The URL is trimmed first, so leading or trailing whitespace never reaches
                // WebViewActivity.
                service.putExtra("KEY_URL", banner.action.scheme.webURL.trim());
                owner.startActivity(service);
            }
        } else if (banner.action.type == 2) {
            //scheme
            if (banner.action.scheme != null && !TextUtils.isEmpty(banner.action.scheme.schemeURL)) {
                Logger.d(ExploreFragment.TAG, "schemeURL=" + banner.action.scheme.schemeURL);
                AppContext.getIntentManager().openLink(owner.getActivity(), banner.action.scheme.schemeURL.trim());
            }
        }

        // Reached for every banner that has an action, including other types and empty URLs, so a
        // click is reported even when nothing was opened.
        QbossBannerInfo bean = new QbossBannerInfo();
        bean.i_pattern_id = banner.bannerPatternId;
        bean.i_resource_id = banner.bannerResourceId;
        // Narrowing cast: a bannerId outside the int range does not arrive here unchanged.
        bean.i_task_id = (int) banner.bannerId;
        bean.i_qboss_optype = 2;

        ReportPayload reportPayload = new ReportPayload(bean);
        AppContext.getStatistic().report(reportPayload);
    }
}
