package com.tencent.tin.template.Draft;

import java.io.Serializable;

/**
 * One selected media entry. It is written through DraftItem's writeObject, so it must stay
 * Serializable.
 */
public class DraftItem$MediaItem
  implements Serializable
{
  public int mCount;
  public String mPath;
  public int mType;
}
