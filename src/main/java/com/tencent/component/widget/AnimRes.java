/*
 * Integer identifiers for the four slide in and slide out animations.
 */
package com.tencent.component.widget;

public final class AnimRes
{
  public static final int slide_in_from_bottom = 2130968593;
  public static final int slide_in_from_top = 2130968594;
  public static final int slide_out_to_bottom = 2130968595;
  public static final int slide_out_to_top = 2130968596;
}
