/*
 * Adapts a plain Runnable to the n job interface; b runs it on the caller's thread and returns
 * null.
 */
package com.tencent.tin.service;

import com.tencent.component.network.utils.thread.n;
import com.tencent.component.network.utils.thread.o;

final class RunnableJob
  implements n<Object>
{
  final Runnable runnable;

  RunnableJob(Runnable runnable)
  {
    this.runnable = runnable;
  }

  @Override
  public Object b(o jobContext)
  {
    this.runnable.run();
    return null;
  }
}
