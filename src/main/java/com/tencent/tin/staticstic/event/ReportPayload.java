/*
 * Wraps one statistics event for the reporting agent and turns it into the protocol's ReportInfo.
 * Each constructor fixes eventType and fills only that event's fields: 1 for the action map, 2 for
 * the analysis map, 5 for batch id, position, exp and recommend flag, and 6 for a banner.
 * toReportInfo then copies only the fields that match eventType, so every other field of the
 * result keeps its default.
 */
package com.tencent.tin.staticstic.event;

import MELTALIO.QbossBannerInfo;
import MELTALIO.ReportInfo;

import com.tencent.component.utils.stat.report.ReportItem;

import java.util.Map;

public class ReportPayload implements ReportItem
{
  private long bid;
  private String batchId;
  private Map<Integer, String> actionDataMap;
  private Map<Integer, String> analysisDataMap;
  private int adPos;
  private int exp;
  private byte isRecommend;
  private int eventType;
  private QbossBannerInfo qbossBanner;

  public ReportPayload(Map<Integer, String> dataMap)
  {
    this.eventType = 1;
    this.actionDataMap = dataMap;
  }

  public ReportPayload(Map<Integer, String> dataMap, int unused)
  {
    this.eventType = 2;
    this.analysisDataMap = dataMap;
  }

  public ReportPayload(String batchId, int adPos, int exp, byte isRecommend)
  {
    this.eventType = 5;
    this.batchId = batchId;
    this.adPos = adPos;
    this.exp = exp;
    this.isRecommend = isRecommend;
  }

  public ReportPayload(QbossBannerInfo qbossBanner)
  {
    this.eventType = 6;
    this.qbossBanner = qbossBanner;
  }

  /**
   * Every payload goes through the agent's sampling gate.
   */
  public boolean isSampleRequired()
  {
    return true;
  }

  public boolean isValid()
  {
    return false;
  }

  public ReportInfo toReportInfo()
  {
    ReportInfo info = new ReportInfo();
    info.event = this.eventType;
    // The switch picks the fields to copy by eventType. Case 6 has no body and drops out of the
    // switch to the banner assignment below, while default returns info carrying only the event
    // number.
    switch (this.eventType)
    {
    default:
      return info;
    case 1:
      info.actionDataMap = this.actionDataMap;
      return info;
    case 2:
      info.analysisDataMap = this.analysisDataMap;
      return info;
    case 3:
      info.bid = this.bid;
      info.exp = this.exp;
      info.adpos = this.adPos;
      info.isRecommend = this.isRecommend;
      return info;
    case 4:
      info.batchid = this.batchId;
      return info;
    case 5:
      info.batchid = this.batchId;
      info.exp = this.exp;
      info.adpos = this.adPos;
      info.isRecommend = this.isRecommend;
      return info;
    case 6:
    }
    // Reached only through case 6, since every other case returns inside the switch.
    info.qbossBanner = this.qbossBanner;
    return info;
  }
}
