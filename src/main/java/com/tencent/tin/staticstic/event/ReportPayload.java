package com.tencent.tin.staticstic.event;

import MELTALIO.QbossBannerInfo;
import MELTALIO.ReportInfo;

import com.tencent.component.utils.stat.report.ReportItem;

import java.util.Map;

/**
 * Holds one report event. Each constructor fixes eventType and fills only the fields that
 * toReportInfo copies for that type.
 */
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

  public ReportPayload(Map<Integer, String> paramMap)
  {
    this.eventType = 1;
    this.actionDataMap = paramMap;
  }

  /**
   * The int argument only selects this overload (event type 2) and is not stored.
   */
  public ReportPayload(Map<Integer, String> paramMap, int paramInt)
  {
    this.eventType = 2;
    this.analysisDataMap = paramMap;
  }

  public ReportPayload(String paramString, int paramInt1, int paramInt2, byte paramByte)
  {
    this.eventType = 5;
    this.batchId = paramString;
    this.adPos = paramInt1;
    this.exp = paramInt2;
    this.isRecommend = paramByte;
  }

  public ReportPayload(QbossBannerInfo paramQbossBannerInfo)
  {
    this.eventType = 6;
    this.qbossBanner = paramQbossBannerInfo;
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

  /**
   * Always sets event. Other fields are set only for the current type, so a field filled for
   * another type is not sent.
   */
  public ReportInfo toReportInfo()
  {
    ReportInfo localReportInfo = new ReportInfo();
    localReportInfo.event = this.eventType;
    switch (this.eventType)
    {
    // Types with no case get a ReportInfo carrying only the event number.
    default:
      return localReportInfo;
    case 1:
      localReportInfo.actionDataMap = this.actionDataMap;
      return localReportInfo;
    case 2:
      localReportInfo.analysisDataMap = this.analysisDataMap;
      return localReportInfo;
    case 3:
      localReportInfo.bid = this.bid;
      localReportInfo.exp = this.exp;
      localReportInfo.adpos = this.adPos;
      localReportInfo.isRecommend = this.isRecommend;
      return localReportInfo;
    case 4:
      localReportInfo.batchid = this.batchId;
      return localReportInfo;
    case 5:
      localReportInfo.batchid = this.batchId;
      localReportInfo.exp = this.exp;
      localReportInfo.adpos = this.adPos;
      localReportInfo.isRecommend = this.isRecommend;
      return localReportInfo;
    // Type 6 leaves the switch so that the banner assignment below runs.
    case 6:
    }
    localReportInfo.qbossBanner = this.qbossBanner;
    return localReportInfo;
  }
}
