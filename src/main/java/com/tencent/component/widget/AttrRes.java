/*
 * Integer attribute identifiers read by the widgets in this package, grouped by name prefix: afc
 * settings for popups, spinners and galleries, view behaviour flags, ptr settings for the
 * pull-to-refresh header, and mark settings for a badge's size, offset and position.
 */
package com.tencent.component.widget;

public final class AttrRes
{
  /**
   * The declaration order does not follow numeric order (mark comes after ptrPaddingBottom but has
   * smaller values), so nothing may rely on these constants being ascending.
   */
  public static final int afcListPopupWindowStyle = 2130771970;
  public static final int afcPrompt = 2130772009;
  public static final int afcSpinnerMode = 2130772010;
  public static final int afcPopupPromptView = 2130772011;
  public static final int afcDisableChildrenWhenDisabled = 2130772012;
  /**
   * clearFocusOnBack, stretchable and penetrateTouch are boolean-style behaviour switches
   * identified only by these names.
   */
  public static final int clearFocusOnBack = 2130772039;
  public static final int stretchable = 2130772040;
  public static final int penetrateTouch = 2130772041;
  /**
   * Header colours, background, mode, indicator switch, drawable and the four paddings, named ptr
   * as they stand.
   */
  public static final int ptrAdapterViewBackground = 2130772068;
  public static final int ptrHeaderBackground = 2130772069;
  public static final int ptrHeaderTextColor = 2130772070;
  public static final int ptrHeaderSubTextColor = 2130772071;
  public static final int ptrMode = 2130772072;
  public static final int ptrShowIndicator = 2130772073;
  public static final int ptrDrawable = 2130772074;
  public static final int ptrPaddingLeft = 2130772075;
  public static final int ptrPaddingTop = 2130772076;
  public static final int ptrPaddingRight = 2130772077;
  public static final int ptrPaddingBottom = 2130772078;
  /**
   * Badge attributes: drawable, visibility rules, size, x and y offset, and position.
   */
  public static final int mark = 2130772052;
  public static final int markVisible = 2130772053;
  public static final int markVisibleWhenSelected = 2130772054;
  public static final int markWidth = 2130772055;
  public static final int markHeight = 2130772056;
  public static final int markOffsetX = 2130772057;
  public static final int markOffsetY = 2130772058;
  public static final int markPosition = 2130772059;
  public static final int afcDropDownListViewStyle = 2130771968;
  public static final int afcGalleryStyle = 2130771969;
  public static final int afcSpinnerStyle = 2130771971;
}
