/*
 * Abstract base class that only holds a private static instance slot, initially null.
 */
package com.tencent.tin.proxy.a;

public abstract class SignProxyBase
{
  private static SignProxyBase instance = null;
}
