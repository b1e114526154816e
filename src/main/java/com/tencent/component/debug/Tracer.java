/*
 * Empty base class with a protected constructor, extended by TimeTracer.
 */
package com.tencent.component.debug;

/**
 * Base of the timing tracers.
 */
public class Tracer
{
  protected Tracer()
  {
  }
}
