/*
 * Integer view identifiers grouped by name: views that can be refreshed, corner and center
 * positions, pull-to-refresh header parts, the mode names, and dropdown and dialog.
 */
package com.tencent.component.widget;

public final class IdRes
{
  public static final int gridview = 2131623945;
  public static final int scrollview = 2131623959;
  public static final int webview = 2131623970;
  public static final int left_bottom = 2131624012;
  public static final int center = 2131624011;
  public static final int left_top = 2131624013;
  public static final int right_top = 2131624015;
  public static final int right_bottom = 2131624014;
  public static final int framelayout = 2131623944;
  /**
   * Parts of the header layout: divider, image, its frame, the two text lines, and the header
   * root.
   */
  public static final int pull_to_refresh_divider = 2131624374;
  public static final int pull_to_refresh_image = 2131624373;
  public static final int pull_to_refresh_image_frame = 2131624372;
  public static final int pull_to_refresh_sub_text = 2131624371;
  public static final int pull_to_refresh_text = 2131624370;
  public static final int pull_to_refresh_header = 2131624369;
  public static final int dropdown = 2131623982;
  /**
   * disabled, pullDownFromTop, pullUpFromBottom and both name the pull modes.
   */
  public static final int disabled = 2131624022;
  public static final int pullDownFromTop = 2131624023;
  public static final int pullUpFromBottom = 2131624024;
  public static final int both = 2131624021;
  public static final int dialog = 2131623981;
  public static final int viewpager = 2131623969;
}
