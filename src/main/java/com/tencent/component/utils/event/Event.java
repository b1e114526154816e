/*
 * An immutable value handed to observers; params may be null, and toString leaves it out.
 */
package com.tencent.component.utils.event;

/**
 * One posted event: a code (what) from a source, with optional params.
 */
public class Event
{
  public enum EventRank
  {
    NORMAL
  }

  public final int what;
  public final EventSource source;
  public final Object params;
  public final EventRank rank;

  public Event(int what, EventSource source, Object params, EventRank rank)
  {
    this.what = what;
    this.source = source;
    this.params = params;
    this.rank = rank;
  }

  /**
   * The rank defaults to NORMAL, the enum's only value.
   */
  public Event(int what, EventSource source, Object params)
  {
    this(what, source, params, EventRank.NORMAL);
  }

  @Override
  public String toString()
  {
    return "Event[what=" + what + ", source=" + source + "]";
  }
}
