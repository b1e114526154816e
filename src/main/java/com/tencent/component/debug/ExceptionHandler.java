/*
 * Hook that ExceptionManager calls with every uncaught throwable, before the previous default
 * handler.
 */
package com.tencent.component.debug;

/**
 * Given each uncaught throwable by {@link ExceptionManager}; returns whether it acted on it.
 */
public interface ExceptionHandler
{
  boolean handleException(Throwable e);
}
