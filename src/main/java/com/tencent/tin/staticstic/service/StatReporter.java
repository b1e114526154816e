package com.tencent.tin.staticstic.service;

import MELTALIO.ReportInfo;

import com.tencent.tin.base.business.TinBusinessService;
import com.tencent.tin.base.business.task.TinTask;
import com.tencent.tin.staticstic.service.request.StatClickRequest;

import java.util.ArrayList;

/**
 * Sends batched report entries over the network.
 */
public class StatReporter
{
  public static void sendClickReport(ArrayList<ReportInfo> paramArrayList)
  {
    // The task has no listener, so the result of the send is never observed here.
    TinTask localTinTask = new TinTask(new StatClickRequest(paramArrayList), null, null, 0);
    TinBusinessService.getInstance().getDispatcher().dispatch(localTinTask);
  }
}
