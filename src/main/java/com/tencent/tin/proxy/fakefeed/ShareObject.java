/*
 * Serializable pairing of a batch id with its Share data.
 */
package com.tencent.tin.proxy.fakefeed;

import QUALEBEX.Share;

import java.io.Serializable;

public class ShareObject
  implements Serializable
{
  public String mBatchId;
  public Share mShare;

  public ShareObject(Share share, String batchId)
  {
    this.mShare = share;
    this.mBatchId = batchId;
  }
}
