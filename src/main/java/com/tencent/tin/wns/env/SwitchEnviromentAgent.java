/*
 * Contract for choosing the active server environment from a list of EnvironmentConfig entries.
 * The nested EnvironmentType enum names each selectable environment by a numeric value and a title
 * string.
 */
package com.tencent.tin.wns.env;

import java.util.ArrayList;

public interface SwitchEnviromentAgent {
  public abstract void setConfig(EnvironmentConfig config);
  public abstract ArrayList<EnvironmentConfig> getConfigs();

  /**
   * Every constant carries a distinct int value that does not follow declaration order. Code that
   * stores or compares an environment should use getValue, because ordinal changes whenever
   * constants are reordered.
   */
  public enum EnvironmentType
  {
    WORK_ENVIROMENT(0, "\u6b63\u5f0f\u73af\u5883"),
    SELF_DEFINE(1001, "\u81ea\u5b9a\u4e49"),
    DB_TGW(401, "DB-TGW"),
    DB(503, "DB 203.0.113.1"),
    DB2(504, "DB2 203.0.113.2"),
    DEV004(508, "\u65b0\u7248\u4f53\u9a8c\u73af\u5883 203.0.113.1"),
    DEV070(547, "\u6d4b\u8bd5\u73af\u5883 203.0.113.3"),
    DEV071(548, "\u6d4b\u8bd5\u73af\u58832 203.0.113.4"),
    TEST001(601, "TEST_001"),
    TEST002(602, "TEST_002"),
    TEST003(603, "TEST_003"),
    TEST004(604, "TEST_004"),
    TEST005(605, "TEST_005"),
    TOUCH001(701, "TOUCH_001"),
    SZ_TELECOM(101, "\u6df1\u5733\u7535\u4fe1"),
    SZ_UNICOM(102, "\u6df1\u5733\u8054\u901a"),
    SZ_CMCC(103, "\u6df1\u5733\u79fb\u52a8"),
    SH_TELECOM(201, "\u4e0a\u6d77\u7535\u4fe1"),
    SH_UNICOM(202, "\u4e0a\u6d77\u8054\u901a"),
    SH_CMCC(203, "\u4e0a\u6d77\u79fb\u52a8"),
    SH_GRAY(205, "\u4e0a\u6d77\u7070\u5ea6\u73af\u5883"),
    TJ_TELECOM(301, "\u5929\u6d25\u7535\u4fe1"),
    TJ_UNICOM(302, "\u5929\u6d25\u8054\u901a"),
    TJ_CMCC(303, "\u5929\u6d25\u79fb\u52a8"),
    TJ_GRAY(305, "\u5929\u6d25\u7070\u5ea6\u73af\u5883"),
    HK(351, "\u9999\u6e2f");

    /**
     * value is the numeric id returned by getValue, and title is the label string returned by
     * getTitle.
     */
    private int value;
    private String title;

    EnvironmentType(int value, String title)
    {
      this.value = value;
      this.title = title;
    }

    public int getValue()
    {
      return this.value;
    }

    public String getTitle() {
      return this.title;
    }
  }
}
