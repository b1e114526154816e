/*
 * Integer dimension identifiers for indicator paddings and corner radius.
 */
package com.tencent.component.widget;

public final class DimenRes
{
  public static final int indicator_internal_padding = 2131230933;
  public static final int indicator_right_padding = 2131230935;
  public static final int indicator_corner_radius = 2131230932;
}
