/*
 * Matching uses only the name; the sender is carried along for observers to read.
 */
package com.tencent.component.utils.event;

/**
 * Names where an event comes from; observers register for a name. The sender is the object that
 * posted, if it gave one.
 */
public class EventSource
{
  public final String name;
  public final Object sender;

  /**
   * A null name is accepted, but events from such a source reach no observer.
   */
  public EventSource(String name)
  {
    this(name, null);
  }

  public EventSource(String name, Object sender)
  {
    this.name = name;
    this.sender = sender;
  }

  public String getName()
  {
    return name;
  }

  public Object getSender()
  {
    return sender;
  }

  @Override
  public String toString()
  {
    return "EventSource[" + name + "]";
  }
}
