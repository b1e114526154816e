/*
 * Records each send attempt of a request for reporting. Every attempt appends a placeholder result
 * and a -1 time cost, and setResult later fills that slot with the real code and the time elapsed
 * since the session's startTime. The state can be written to a Parcel and restored from one.
 */
package com.tencent.tin.protocol.request.outbox;

import android.os.Parcel;

import com.tencent.tin.common.util.log.Logger;

import java.util.ArrayList;

class ReportItem
{
  final TinRequestSession session;
  String command;
  ArrayList<Integer> resultCodes;
  ArrayList<Long> timeCosts;
  int tryCount;
  
  public ReportItem(TinRequestSession requestSession)
  {
    session = requestSession;
    resultCodes = new ArrayList<>();
    timeCosts = new ArrayList<>();
  }
  
  @SuppressWarnings({ "deprecation", "unchecked" })
  public ReportItem(TinRequestSession requestSession, Parcel parcel)
  {
    session = requestSession;
    command = parcel.readString();
    // Fields are read in the same order writeToParcel writes them, so changing one side alone
    // breaks restoring.
    tryCount = parcel.readInt();
    resultCodes = parcel.readArrayList(null);
    timeCosts = parcel.readArrayList(null);
    Logger.info("Outbox", "restore ReportItem. " + toString());
  }
  
  public void writeToParcel(Parcel parcel)
  {
    parcel.writeString(command);
    parcel.writeInt(tryCount);
    parcel.writeList(resultCodes);
    parcel.writeList(timeCosts);
  }
  
  public void addResultCode(int result)
  {
    // Both lists grow by one entry here, so they stay the same length and index i refers to the
    // i-th attempt.
    tryCount += 1;
    resultCodes.add(Integer.valueOf(result));
    timeCosts.add(Long.valueOf(-1L));
    Logger.info("Outbox", "addData. c : " + tryCount + "o : " + result + "t : -1");
  }
  
  public void setResult(int index, int result, long stamp)
  {
    // An index outside either list is ignored without any log.
    if ((index >= 0) && (index < resultCodes.size()) && (index < timeCosts.size()))
    {
      resultCodes.set(index, Integer.valueOf(result));
      // The stored cost is elapsed time; for example, a stamp of 1500 with a startTime of 1000
      // records 500.
      timeCosts.set(index, Long.valueOf(stamp - session.startTime));
      Logger.info("Outbox", "setData. index : " + index + "o : " + result + "t : " + stamp);
    }
  }
  
  @Override
  public String toString()
  {
    return "ReportItem [cmd=" + command + ", resultCodeList=" + resultCodes + ", timeCostList=" + timeCosts + ", tryCount=" + tryCount + "]";
  }
}
