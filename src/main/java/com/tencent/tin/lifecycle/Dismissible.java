/*
 * A single hook that a list calls so that a recycled view drops its resources.
 */
package com.tencent.tin.lifecycle;

/**
 * A view that lets go of what it holds (image requests, listeners) when its list recycles it.
 */
public interface Dismissible
{
  void recycle();
}
