package com.tencent.tin.protocol.request;

public class TinBoardImageListRequest extends TinNetworkRequest
{
  /**
   * Passes a null command and mid command to the parent constructor. Being protected, it can be
   * called only from subclasses or this package.
   */
  protected TinBoardImageListRequest()
  {
    super(null, null);
  }
}
