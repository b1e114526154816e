/*
 * Serializable snapshot of a batch id, its like count and a byte flag for whether the batch is
 * liked.
 */
package com.tencent.tin.proxy.fakefeed;

import java.io.Serializable;

public class LikeObject
  implements Serializable
{
  public byte mHasLiked;
  public String mBatchId;
  public int mLikeNum;

  public LikeObject(String batchId, int likeNum, byte hasLiked)
  {
    this.mBatchId = batchId;
    this.mLikeNum = likeNum;
    this.mHasLiked = hasLiked;
  }
}
