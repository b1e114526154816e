/*
 * Serializable pair of a batch id and its comment count; the no-arg constructor leaves them null
 * and zero.
 */
package com.tencent.tin.proxy.fakefeed;

import java.io.Serializable;

public class CommentObject
  implements Serializable
{
  public String mBatchId;
  public int mCommentNum;

  public CommentObject()
  {
  }

  public CommentObject(String batchId, int commentNum)
  {
    this.mBatchId = batchId;
    this.mCommentNum = commentNum;
  }
}
