package com.tencent.tin.staticstic.service.request;

import MELTALIO.AppReportReq;
import MELTALIO.ReportInfo;

import com.tencent.tin.protocol.request.TinNetworkRequest;

import java.util.ArrayList;

/**
 * Wraps report entries in one AppReportReq body.
 */
public class StatClickRequest extends TinNetworkRequest
{
  public StatClickRequest(ArrayList<ReportInfo> paramArrayList)
  {
    super("AppReport", "Report");
    AppReportReq localAppReportReq = new AppReportReq();
    // The caller's list is assigned, not copied, so changes made before sending go out too.
    localAppReportReq.reportDataList = paramArrayList;
    this.requestBody = localAppReportReq;
  }
}
