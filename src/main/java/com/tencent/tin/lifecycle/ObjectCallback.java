/*
 * Single-method visitor that Marker.forEachChild calls once per attached child.
 */
package com.tencent.tin.lifecycle;

/**
 * Called once for each object a walk reaches, e.g. each visible child of a list.
 */
public interface ObjectCallback
{
  void call(Object object);
}
