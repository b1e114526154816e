/*
 * Names eight distinct int values for arrays as compile-time constants, together covering
 * 2131558400 through 2131558407 with no gap.
 */
package com.tencent.tin.module.detail;

/**
 * Resource of Array.
 * 
 */
public final class ArrayRes {
    public static final int jazzy_effects     = 2131558406;
    public static final int tin_common_search_history_item_longclick   = 2131558407;
	/**
	 * The six comment_list_dialog fields hold 2131558400 to 2131558405, leaving the two fields
	 * above with the top two values.
	 */
	public static final int comment_list_dialog_delete_items           = 2131558401;
	public static final int comment_list_dialog_copy_items             = 2131558400;
	public static final int comment_list_dialog_items_1                = 2131558402;
	public static final int comment_list_dialog_items_2                = 2131558403;
	public static final int comment_list_dialog_items_3                = 2131558404;
	public static final int comment_list_dialog_report_items           = 2131558405;
}
