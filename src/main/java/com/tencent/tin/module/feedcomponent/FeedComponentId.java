/*
 * Two int constants with consecutive values, inlined into any reading class.
 */
package com.tencent.tin.module.feedcomponent;

public final class FeedComponentId
{
  public static final int jazzy_effects = 2131558406;
  public static final int tin_common_search_history_item_longclick = 2131558407;
}
