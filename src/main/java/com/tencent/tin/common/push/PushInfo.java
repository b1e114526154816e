/*
 * Turns a decoded WUP key-value map from a push into a PushInfo whose public fields hold the badge
 * count, red-dot flag, like, comment and follow counts, title, body text, schema URL and icon URL.
 * A key that is absent leaves its field at the Java default (0, false or null).
 * PushManager.parsePushData calls fromWup after decoding the push bytes.
 */
package com.tencent.tin.common.push;

import com.qq.jce.wup.WupDataMap;
import com.tencent.component.utils.LogUtil;

public class PushInfo
{
  private static final String TAG;
  public int badgeCount;
  public int likeNum;
  public int commentNum;
  public int followNum;
  public boolean showRedDot;
  public String content;
  public String title;
  public String schemaUrl;
  public String iconUrl;

  static
  {
    TAG = PushInfo.class.getSimpleName();
  }

  public PushInfo()
  {
  }

  /**
   * Never returns null. Numeric keys go through Integer.parseInt, so a non-numeric or null value
   * under a present key throws NumberFormatException, and then no PushInfo comes back at all.
   */
  public static PushInfo fromWup(WupDataMap dataMap)
  {
    PushInfo pushInfo = new PushInfo();
    LogUtil.info(TAG, "create push info");
    if (dataMap.containsKey("badge"))
    {
      pushInfo.badgeCount = Integer.parseInt((String)dataMap.get("badge"));
      LogUtil.info(TAG, "count:" + pushInfo.badgeCount);
    }
    if (dataMap.containsKey("activeDot"))
    {
      // Only the exact value 1 turns the dot on; "0", "2" or any other number leaves showRedDot
      // false.
      pushInfo.showRedDot = Integer.parseInt((String)dataMap.get("activeDot")) == 1;
      LogUtil.info(TAG, "showRedDot:" + pushInfo.showRedDot);
    }
    if (dataMap.containsKey("alert"))
    {
      pushInfo.content = ((String)dataMap.get("alert"));
      LogUtil.info(TAG, "content:" + pushInfo.content);
    }
    if (dataMap.containsKey("schema_android"))
    {
      pushInfo.schemaUrl = ((String)dataMap.get("schema_android"));
      LogUtil.info(TAG, "schemaUrl:" + pushInfo.schemaUrl);
    }
    if (dataMap.containsKey("title"))
    {
      pushInfo.title = ((String)dataMap.get("title"));
      LogUtil.info(TAG, "title:" + pushInfo.title);
    }
    if (dataMap.containsKey("likeNum"))
    {
      pushInfo.likeNum = Integer.parseInt((String)dataMap.get("likeNum"));
      LogUtil.info(TAG, "count_likeNum:" + pushInfo.likeNum);
    }
    if (dataMap.containsKey("commentNum"))
    {
      pushInfo.commentNum = Integer.parseInt((String)dataMap.get("commentNum"));
      LogUtil.info(TAG, "count_commentNum:" + pushInfo.commentNum);
    }
    if (dataMap.containsKey("followNum"))
    {
      pushInfo.followNum = Integer.parseInt((String)dataMap.get("followNum"));
      LogUtil.info(TAG, "count_followedNum:" + pushInfo.followNum);
    }
    // Runs after the schema_android step. When pushtype parses to 1 and schema is present, schema
    // replaces the schema_android URL; with pushtype "0" the schema_android URL stays.
    if ((dataMap.containsKey("pushtype")) && (Integer.parseInt((String)dataMap.get("pushtype")) == 1) && (dataMap.containsKey("schema")))
    {
      pushInfo.schemaUrl = ((String)dataMap.get("schema"));
      LogUtil.info(TAG, "schemaUrl:" + pushInfo.schemaUrl);
    }
    if (dataMap.containsKey("icon"))
    {
      pushInfo.iconUrl = ((String)dataMap.get("icon"));
      LogUtil.info(TAG, "icon url:" + pushInfo.iconUrl);
    }
    return pushInfo;
  }
}
