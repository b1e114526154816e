/*
 * Sends a list of ReportInfo records in one request: it wraps them in a StatClickRequest inside a
 * TinTask that has no listener, and hands the task to the shared dispatcher, so the caller gets no
 * result.
 */
package com.tencent.tin.staticstic.service;

import MELTALIO.ReportInfo;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.staticstic.service.request.StatClickRequest;

import java.util.ArrayList;

public class StatReporter
{
  public static void sendClickReport(ArrayList<ReportInfo> reports)
  {
    TinTask task = new TinTask(new StatClickRequest(reports), null, null, 0);
    TinBusinessService.getInstance().getDispatcher().dispatch(task);
  }
}
