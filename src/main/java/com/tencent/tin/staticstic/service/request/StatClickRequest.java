/*
 * Network request for statistics reports: the given list becomes the reportDataList of an
 * AppReportReq body, sent under the two names passed to the superclass.
 */
package com.tencent.tin.staticstic.service.request;

import MELTALIO.AppReportReq;
import MELTALIO.ReportInfo;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;

public class StatClickRequest extends TinNetworkRequest
{
  public StatClickRequest(ArrayList<ReportInfo> reports)
  {
    super("AppReport", "Report");
    AppReportReq req = new AppReportReq();
    req.reportDataList = reports;
    this.requestBody = req;
  }
}
