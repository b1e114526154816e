package com.tencent.component.utils.event;

/**
 * Receives events from {@link EventCenter}; the method called matches the {@link ThreadMode} the
 * observer registered with.
 */
public interface Observer
{
  /**
   * For a given registration, only the method matching its mode is called.
   */
  void onEventPostThread(Event event);

  void onEventMainThread(Event event);

  void onEventBackgroundThread(Event event);

  void onEventAsync(Event event);
}
