/*
 * Each subclass posts under its own runtime class name. With no params given, the event's params
 * is an empty Object array, not null.
 */
package com.tencent.component.utils.event;

/**
 * Base for objects that post their own events; the source name is the class name and the sender
 * is the object itself.
 */
public class Observable
{
  private final EventSource eventSource;

  public Observable()
  {
    this.eventSource = new EventSource(getClass().getName(), this);
  }

  public void notify(int what, Object... params)
  {
    EventCenter.instance.post(eventSource, what, Event.EventRank.NORMAL, params);
  }
}
