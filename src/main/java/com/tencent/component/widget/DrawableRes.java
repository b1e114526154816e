/*
 * Integer drawable identifiers for the arrows, the top and bottom indicators, and default_ptr.
 */
package com.tencent.component.widget;

public final class DrawableRes
{
  public static final int arrow_down = 2130837571;
  public static final int arrow_up = 2130837572;
  public static final int indicator_bottom = 2130837952;
  public static final int indicator_top = 2130837953;
  public static final int default_ptr = 2130837680;
}
