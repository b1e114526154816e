/*
 * Dispatcher calls onReceive synchronously on the thread that called dispatch.
 */
package com.tencent.component.utils.dispatch;

/**
 * Takes what a {@link Dispatcher} hands on.
 */
public interface Receiver
{
  void onReceive(Dispatchable info);
}
