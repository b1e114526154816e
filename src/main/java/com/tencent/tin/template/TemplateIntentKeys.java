/*
 * Key strings for the Intent and Bundle extras that carry template, board, batch, preview and
 * draft data between screens. Each key is the class's simple name, a dot, then a suffix, so
 * KEY_BATCH becomes "TemplateIntentKeys.BATCH".
 */
package com.tencent.tin.template;

public class TemplateIntentKeys
{
  /**
   * TAG comes from getSimpleName, so renaming the class changes every key string.
   */
  private static final String TAG = TemplateIntentKeys.class.getSimpleName();
  public static final String KEY_ACTION_DATA_MAP = TAG + ".ACTION_DATA_MAP";
  public static final String KEY_AUTO_SELECT = TAG + ".AUTO_SELECT";
  public static final String KEY_BATCH = TAG + ".BATCH";
  public static final String KEY_BATCH_ID = TAG + ".BATCH_ID";
  /**
   * The stored suffix is BATCH_SUMMERY, spelled as shown; senders and readers must both use this
   * constant rather than a literal.
   */
  public static final String KEY_BATCH_SUMMARY = TAG + ".BATCH_SUMMERY";
  public static final String KEY_BOARD_COVER_PAGE = TAG + ".BOARD_COVER_PAGE";
  public static final String KEY_BOARD_ID = TAG + ".BOARD_ID";
  public static final String KEY_DELETED_BATCH = TAG + ".DELETED_BATCH";
  public static final String KEY_IMAGES = TAG + ".IMAGES";
  public static final String KEY_IMAGE_QUANTITY = TAG + ".IMAGE_QUANTITY";
  public static final String KEY_INPUT_IMAGES = TAG + ".INPUT_IMAGES";
  /**
   * The suffix is "Mode" in mixed case, unlike the upper-case suffixes of the other keys.
   */
  public static final String KEY_MODE = TAG + ".Mode";
  public static final String KEY_MODIFIED_BATCH = TAG + ".MODIFIED_BATCH";
  public static final String KEY_MODIFIED_BOARD = TAG + ".MODIFIED_BOARD";
  public static final String KEY_NEW_BNAME = TAG + ".NEW_BNAME";
  public static final String KEY_NEW_PURL = TAG + ".NEW_PURL";
  public static final String KEY_NEW_SONG = TAG + ".NEW_SONG";
  public static final String KEY_PREVIEW_DATA = TAG + ".PREVIEW_DATA";
  public static final String KEY_PREVIEW_TAG = TAG + ".PREVIEW_TAG";
  public static final String KEY_PREVIEW_TIMESTAMP = TAG + ".PREVIEW_TIMESTAMP";
  public static final String KEY_PRESET_TAG = TAG + ".PRESET_TAG";
  public static final String KEY_TASK_TYPE = TAG + ".TASK_TYPE";
  public static final String KEY_TEMPLATE_SET_ID = TAG + ".TEMPLATE_SET_ID";
  public static final String KEY_USE_DRAFT = TAG + ".USE_DRAFT";
}
