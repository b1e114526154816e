/*
 * A callback with one no-argument action and no result.
 */
package com.tencent.component.widget;

public abstract interface SimpleCallback
{
  public abstract void onAction();
}
