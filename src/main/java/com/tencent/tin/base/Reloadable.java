/*
 * Declares one callback, reload(), with no arguments and no result.
 */
package com.tencent.tin.base;

/**
 * A view that can load its content again.
 */
public interface Reloadable
{
  void reload();
}
