/*
 * Serializable snapshot of a user's id, fan count and a byte flag for whether the user is
 * followed.
 */
package com.tencent.tin.proxy.fakefeed;

import java.io.Serializable;

public class FollowUserObject
  implements Serializable
{
  public byte mHasFollow;
  public int mFansNum;
  public long mUid;

  public FollowUserObject(long uid, int fansNum, byte hasFollow)
  {
    this.mUid = uid;
    this.mFansNum = fansNum;
    this.mHasFollow = hasFollow;
  }
}
