/*
 * Single-method callback whose execute() runs an action that takes no arguments and returns
 * nothing.
 */
package com.tencent.tin.widget;

public abstract interface ActionCallback
{
  public abstract void execute();
}
