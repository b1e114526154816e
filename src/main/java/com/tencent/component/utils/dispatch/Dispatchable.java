package com.tencent.component.utils.dispatch;

/**
 * Something a {@link Dispatcher} hands to the {@link Receiver} registered for its class.
 */
public interface Dispatchable
{
}
