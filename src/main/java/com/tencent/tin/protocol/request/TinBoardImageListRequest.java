package com.tencent.tin.protocol.request;

public class TinBoardImageListRequest extends TinNetworkRequest
{
  /**
   * Passes null to the parent constructor. Being protected, it can be called only from subclasses
   * or this package.
   */
  protected TinBoardImageListRequest()
  {
    super(null);
  }
}
