/*
 * Declares the callback a job registers so it is told when its run is cancelled.
 */
package com.tencent.component.thread;

/**
 * Called when the job it was set on is cancelled.
 */
public interface CancelListener
{
  void cancel();
}
