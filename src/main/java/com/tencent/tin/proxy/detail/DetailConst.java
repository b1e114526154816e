/*
 * Constants for detail screens: an enum that tells board detail from board batch detail.
 */
package com.tencent.tin.proxy.detail;

public class DetailConst
{

  public static enum DETAIL_TYPE
  {
    DT_BOARD_DETAIL, DT_BOARD_BATCH_DETAIL;
  }
}
