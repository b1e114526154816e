/*
 * Declares what a running job can ask or tell its runner: its cancellation state, a cancel
 * callback, and its current resource mode.
 */
package com.tencent.component.thread;

/**
 * What a running {@link Job} sees of its run: whether it was cancelled, the kind of resource it
 * now uses (mode), and who to tell on cancel.
 */
public interface JobContext
{
  boolean isCancelled();

  void setCancelListener(CancelListener listener);

  /**
   * 0 none, 1 CPU, 2 network; returns false once cancelled.
   */
  boolean setMode(int mode);
}
