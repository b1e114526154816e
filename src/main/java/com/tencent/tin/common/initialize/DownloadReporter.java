/*
 * Turns each finished download report into a statistics payload keyed by small integers and sends
 * it through AppContext's statistic reporter; null reports are dropped.
 */
package com.tencent.tin.common.initialize;

import com.tencent.component.network.downloader.impl.DownloadReport;
import com.tencent.component.network.module.report.ReportHandler;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.NetworkTypes;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

final class DownloadReporter extends ReportHandler {
    @Override
    public void onReport(DownloadReport downloadInfo) {
        if (downloadInfo != null) {

            Map<Integer,String> r = new HashMap<Integer,String>();

            r.put(0, "1");

            // Slot 1 is 2 for urls under the album prefix checked here and 1 for all others,
            // including a null url.
            if (downloadInfo.url != null && downloadInfo.url.startsWith("http://photo.example/album")) {
                r.put(1, ""+2);
            } else {
                r.put(1, ""+1);
            }

            r.put(2, ""+NetworkTypes.getNetworkName(downloadInfo.networkType));

            r.put(4,""+downloadInfo.resType);

            // errCode is cast to int before it is turned into text.
            r.put(5,""+(int) downloadInfo.errCode);

            r.put(6,""+downloadInfo.fileSize);

            r.put(7,""+downloadInfo.speed);

            // Slot 3 is absent, not empty, when the url is null.
            if (downloadInfo.url != null) {
                r.put(3,""+downloadInfo.url);
            }

            r.put(8,""+downloadInfo.connectTime);

            ReportPayload reportPayload = new ReportPayload(r , 0);
            AppContext.getStatistic().report(reportPayload);
        }
    }
}
