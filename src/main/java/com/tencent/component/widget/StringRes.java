/*
 * Integer string identifiers for the pull, release and refreshing labels. There is one set for
 * pulling from the top and a from_bottom set for pulling from the bottom.
 */
package com.tencent.component.widget;

public final class StringRes
{
  public static final int pull_to_refresh_from_bottom_pull_label = 2131165321;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165322;
  public static final int pull_to_refresh_from_bottom_release_label = 2131165323;
  public static final int pull_to_refresh_pull_label = 2131165324;
  public static final int pull_to_refresh_refreshing_label = 2131165325;
  public static final int pull_to_refresh_release_label = 2131165326;
}
