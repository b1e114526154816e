/*
 * Sends statistics events by filling a HashMap from integer slot to string value and handing it,
 * wrapped in a ReportPayload, to AppContext.getStatistic().report. Every map-based method puts its
 * event code in slot 0. The type argument goes to slot 1, subType to slot 2, value to slot 4 and
 * label to slot 6, and some methods use slots 5, 11, 12 or 13 for extra data. Shortcut methods fix
 * the code, type and subtype and delegate to reportEvent, which leaves out empty fields. The other
 * methods store every argument, so a null label becomes a null value in the map.
 */
package com.tencent.tin.common.util;

import android.text.TextUtils;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;

import java.util.HashMap;
import java.util.Map;

public class StatReporter
{
  public static void reportCode2(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "2");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  /**
   * Carries only type and value; slots 2 and 6 are absent.
   */
  public static void reportCode19(long value, String type)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "19");
    map.put(1, type);
    map.put(4, String.valueOf(value));
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode20(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "20");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode205(long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    // Unlike most codes, slot 1 is fixed at "0" and the value goes to slot 2 rather than slot 4.
    map.put(0, "205");
    map.put(1, "0");
    map.put(2, String.valueOf(value));
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode206(String label, String type, long value, long subValue)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "206");
    map.put(1, type);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    // subValue fills slot 2 as a decimal string, the slot where other methods put a subtype.
    map.put(2, String.valueOf(subValue));
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode216(String type, String subType)
  {
    // Passes a null label and a value of -1, so reportEvent sends only slots 0 and 1, plus slot 2
    // when subType is not empty.
    reportEvent("216", type, subType, null, -1L);
  }

  public static void reportCode23(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "23");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode30(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "30");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode301(String label, String type, long extraValue, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "301");
    map.put(1, type);
    // extraValue goes to slot 12 and no subtype is sent. reportCode301WithSource sends the same
    // code with a subtype in slot 2.
    map.put(12, String.valueOf(extraValue));
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode301WithSource(String label, String type, String subType, long extraValue, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "301");
    map.put(1, type);
    map.put(2, subType);
    map.put(12, String.valueOf(extraValue));
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode511(String detail, String type, String subType)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "511");
    map.put(1, type);
    map.put(2, subType);
    // detail goes to slot 13, and no value or label is sent.
    map.put(13, detail);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode513(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "513");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode535Type103(String label, String extra, long value, boolean flag)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "535");
    map.put(1, "103");
    // A true flag writes "2" to slot 2 and a false flag writes "1"; extra goes to slot 11.
    if (flag)
      map.put(2, "2");
    else
      map.put(2, "1");
    map.put(11, extra);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode535Type104(String label, String detail, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "535");
    map.put(1, "104");
    // detail goes to slot 5 under type 104 of code 535.
    map.put(5, detail);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode5One(String label, long value)
  {
    // Code 5 with type 4; this variant and reportCode5Zero differ only in subtype, "1" versus "0".
    reportEvent("5", "4", "1", label, value);
  }

  public static void reportCode5Zero(String label, long value)
  {
    reportEvent("5", "4", "0", label, value);
  }

  /**
   * Takes subType before type, the reverse of the other methods.
   */
  public static void reportCode72(String subType, String type)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "72");
    map.put(1, type);
    map.put(2, subType);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode73()
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "73");
    map.put(1, "103");
    map.put(2, "2");
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode8(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "8");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode8Four(String label, long value)
  {
    // The null subType makes reportEvent leave slot 2 out.
    reportEvent("8", "4", null, label, value);
  }

  public static void reportCode8Plain(String type, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "8");
    map.put(1, type);
    map.put(4, String.valueOf(value));
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode11(String label, String type, String subType, long value)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, "11");
    map.put(1, type);
    map.put(2, subType);
    map.put(4, String.valueOf(value));
    map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportCode11Four(String label, long value)
  {
    reportEvent("11", "4", null, label, value);
  }

  public static void reportCode513Five(String label, long value)
  {
    // The reportCode513 shortcuts each send code 513 with type 4 and the subtype their name gives,
    // through reportEvent.
    reportEvent("513", "4", "5", label, value);
  }

  public static void reportCode513Four(String label, long value)
  {
    reportEvent("513", "4", "4", label, value);
  }

  public static void reportCode513One(String label, long value)
  {
    reportEvent("513", "4", "1", label, value);
  }

  public static void reportCode513Three(String label, long value)
  {
    reportEvent("513", "4", "3", label, value);
  }

  public static void reportCode513Two(String label, long value)
  {
    reportEvent("513", "4", "2", label, value);
  }

  // Optional fields are left out when empty, or when the value is -1.
  public static void reportEvent(String code, String type, String subType, String label, long value)
  {
    // A value of -1 means "no value", so it can't itself be reported: reportEvent("5", "4", "0",
    // "x", -1) sends slots 0, 1, 2 and 6 only. A null or empty subType or label is left out rather
    // than stored.
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, code);
    map.put(1, type);
    if (!TextUtils.isEmpty(subType))
      map.put(2, subType);
    if (-1L != value)
      map.put(4, String.valueOf(value));
    if (!TextUtils.isEmpty(label))
      map.put(6, label);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportEventWithExtra(String code, String type, String subType, String label, long value, String extra)
  {
    Map<Integer, String> map = new HashMap<Integer, String>();
    map.put(0, code);
    map.put(1, type);
    if (!TextUtils.isEmpty(subType))
      map.put(2, subType);
    if (-1L != value)
      map.put(4, String.valueOf(value));
    if (!TextUtils.isEmpty(label))
      map.put(6, label);
    // extra goes to slot 11 only when it is not empty; otherwise this builds the same map as
    // reportEvent.
    if (!TextUtils.isEmpty(extra))
      map.put(11, extra);
    ReportPayload payload = new ReportPayload(map);
    AppContext.getStatistic().report(payload);
  }

  public static void reportIntEvent(String key, int value1, int value2, byte flag)
  {
    // Uses the ReportPayload constructor that takes a key and numbers, instead of a slot map.
    ReportPayload payload = new ReportPayload(key, value1, value2, flag);
    AppContext.getStatistic().report(payload);
  }
}
