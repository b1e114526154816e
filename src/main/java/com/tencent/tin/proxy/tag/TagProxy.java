/*
 * Static holder for one TagProxy implementation: setInstance installs it and getInstance hands it
 * out, and reportTag is the single operation an implementer supplies.
 */
package com.tencent.tin.proxy.tag;

import QUALEBEX.EnumTagDetailSource;
import QUALEBEX.Tag;

import android.content.Context;

/**
 * Opens a tag's page. setInstance must supply an implementation before getInstance, which
 * otherwise throws a RuntimeException.
 */
public abstract class TagProxy
{
  private static TagProxy instance = null;

  public static TagProxy getInstance()
  {
    // Fails at the call site instead of returning null.
    if (instance == null)
      throw new RuntimeException("TagProxy 没有初始化！！！");
    return instance;
  }

  public static void setInstance(TagProxy proxy)
  {
    // A later call replaces the installed proxy; passing null makes getInstance throw again.
    instance = proxy;
  }

  public abstract void reportTag(Context context, Tag tag, EnumTagDetailSource source, String subActionType);
}
