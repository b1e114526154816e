/*
 * Holds one fixed int constant named for a long-click item.
 */
package com.tencent.tin.common;

public final class LongClickIds {
    public static final int tin_common_search_history_item_longclick = 2131558407;
}
