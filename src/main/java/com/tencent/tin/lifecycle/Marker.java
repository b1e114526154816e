/*
 * Lets a caller visit each attached child of a list through one callback per child.
 */
package com.tencent.tin.lifecycle;

/**
 * A list view whose attached children can be visited.
 */
public interface Marker
{
  void forEachChild(ObjectCallback callback);
}
