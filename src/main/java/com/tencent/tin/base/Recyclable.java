/*
 * Declares one callback, recycle(), with no arguments and no result; what gets released is left to
 * each implementer.
 */
package com.tencent.tin.base;

/**
 * A view that gives up what it holds when its list takes it back for reuse.
 */
public interface Recyclable
{
  void recycle();
}
