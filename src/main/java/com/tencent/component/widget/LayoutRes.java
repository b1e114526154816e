/*
 * Integer layout identifiers for the pull-to-refresh header and divider.
 */
package com.tencent.component.widget;

public final class LayoutRes
{
  public static final int pull_to_refresh_header = 2130903129;
  public static final int pull_to_refresh_divider = 2130903128;
}
