/*
 * Declares work in the short form that ThreadPool.submit runs by calling b with its context.
 */
package com.tencent.component.network.utils.thread;

/**
 * Work for {@link ThreadPool} in its short form: b(context) runs it.
 */
public interface n<T>
{
  T b(o context);
}
