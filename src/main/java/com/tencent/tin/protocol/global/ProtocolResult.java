/*
 * Holds one protocol reply: the decoded JceStruct, the return code and message, extra data, and
 * flags for cache origin, silence and ignored errors. isSuccess and getErrorCategory classify the
 * return code.
 */
package com.tencent.tin.protocol.global;

import com.qq.taf.jce.JceStruct;

public class ProtocolResult
{
  private boolean fromCache;
  private Object data;
  private boolean ignoreError;
  private JceStruct response;
  private int retCode;
  private String retMsg;
  private boolean silent;

  /**
   * Whether the result was read from the local cache rather than received.
   */
  public void setFromCache(boolean fromCache)
  {
    this.fromCache = fromCache;
  }

  public boolean isFromCache()
  {
    return this.fromCache;
  }

  public int getRetCode()
  {
    return this.retCode;
  }

  public void setRetCode(int code)
  {
    this.retCode = code;
  }

  public String getRetMsg()
  {
    return this.retMsg;
  }

  public void setRetMsg(String message)
  {
    this.retMsg = message;
  }

  public Object getData()
  {
    return this.data;
  }

  public void setData(Object value)
  {
    this.data = value;
  }

  public boolean isSilent()
  {
    return this.silent;
  }

  public void setSilent(boolean value)
  {
    this.silent = value;
  }

  public void setIgnoreError(boolean value)
  {
    this.ignoreError = value;
  }

  public JceStruct getResponse()
  {
    return this.response;
  }

  public void setResponse(JceStruct struct)
  {
    this.response = struct;
  }

  public boolean isSuccess()
  {
    // Success is code 0 or any code whose absolute value lies from 19000 to 19999; e.g. -19500 and
    // 19000 succeed, 18999 does not.
    return (this.retCode == 0) || ((Math.abs(this.retCode) <= 19999) && (Math.abs(this.retCode) >= 19000));
  }

  /**
   * Returns 1 for success, 2 for codes from -26000 to -25000 (e.g. -25500), and 3 for every other
   * code.
   */
  private int errorType()
  {
    if (isSuccess())
      return 1;
    if ((this.retCode >= -26000) && (this.retCode <= -25000))
      return 2;
    return 3;
  }

  /**
   * Passes errorType's number through unchanged; errorType only yields 1 to 3, so those are the
   * values returned here.
   */
  public int getErrorCategory()
  {
    switch (errorType())
    {
    default:
      return 0;
    case 1:
      return 1;
    case 2:
      return 2;
    case 3:
      return 3;
    case 4:
    }
    return 4;
  }
}
