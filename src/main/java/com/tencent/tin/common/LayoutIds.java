/*
 * Gives fixed int values to layout names as compile-time constants, so callers compile the numbers
 * in and a changed value takes effect only after those callers are rebuilt. No method reads these
 * fields here, they share no state, and no call order applies. Where a field sits in the file
 * tells nothing about its value. Several names here also appear in the view constant class with
 * other values, so the owning class must be named along with the field.
 */
package com.tencent.tin.common;

public final class LayoutIds
{
	public static final int tin_grid_menu = 0x7f030081;

	/**
	 * These four are not in value order: checkbox is the lowest (0x7F03000C) and radio the highest
	 * (0x7F03000F).
	 */
	public static final int abc_list_menu_item_icon = 0x7F03000D;
	public static final int abc_list_menu_item_layout = 0x7F03000E;
	public static final int abc_list_menu_item_checkbox = 0x7F03000C;
	public static final int abc_list_menu_item_radio = 0x7F03000F;

	public static final int tin_video_view_activity = 0x7F030093;

	/**
	 * These two share a name stem and sit on consecutive values, 0x7F030044 and 0x7F030045.
	 */
	public static final int layout_indicator_bar = 0x7F030044;
	public static final int layout_indicator_bar_white = 0x7F030045;

	public static final int tin_title_bar_main= 0x7F030092;

	public static final int tin_pull_loading_layout = 0x7F030088;

	public static final int pull_to_refresh_header = 0x7F030059;

	/**
	 * Hex literals in this file mix upper- and lower-case digits, as in 0x7F0300d4; Java reads
	 * both cases the same, so the mix never changes a value.
	 */
	public static final int web_view = 0x7F0300d4;

	public static final int tab_fix_navigation = 0x7F030067;

	public static final int abc_screen_toolbar = 0x7f030014;

	public static final int tin_support_post = 0x7F03008E;
	public static final int dialog_actionsheet = 0x7F030028;
	public static final int layout_ptr_loading = 0x7f03004a;
	public static final int lbs_layout = 0x7F03004F;

	/**
	 * From abc_action_bar_title_item to abc_expanded_menu_layout the values run from 0x7f030000 to
	 * 0x7f03000b, each one more than the last. The checkbox entry above takes the next value,
	 * 0x7F03000C.
	 */
	public static final int abc_action_bar_title_item = 0x7f030000;
	public static final int abc_action_bar_up_container = 0x7f030001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
	public static final int abc_action_menu_item_layout = 0x7f030003;
	public static final int abc_action_menu_layout = 0x7f030004;
	public static final int abc_action_mode_bar = 0x7f030005;
	public static final int abc_action_mode_close_item_material = 0x7f030006;
	public static final int abc_activity_chooser_view = 0x7f030007;
	public static final int abc_activity_chooser_view_list_item = 0x7f030008;
	public static final int abc_alert_dialog_material = 0x7f030009;
	public static final int abc_dialog_title_material = 0x7f03000a;
	public static final int abc_expanded_menu_layout = 0x7f03000b;
	/**
	 * The three select-dialog entries also sit on consecutive values, 0x7f030062 to 0x7f030064.
	 */
	public static final int select_dialog_item_material = 0x7f030062;
	public static final int select_dialog_multichoice_material = 0x7f030063;
	public static final int select_dialog_singlechoice_material = 0x7f030064;

	/**
	 * tin_search_history_item_footer is 0x7f03008A, and tin_search_history_item, declared much
	 * lower in the file, is 0x7F030089. The item and its footer are adjacent values even though
	 * they are far apart here.
	 */
	public static final int tin_search_view = 0x7f03008c;
	public static final int tin_search_history_item_footer = 0x7f03008A;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
	public static final int abc_search_view = 0x7f030016;


	public static final int layout_video_loading = 0x7f03004e;
	/**
	 * network_info here and network_info in the view constant class are separate fields with
	 * different values.
	 */
	public static final int network_info = 0x7F030053;

	public static final int dialog_new_verson_tips = 0x7F030029;

	public static final int tin_dialog_comm_publishdialog = 0x7F03006F;

	public static final int layout_tag = 0x7F03004C;
	public static final int layout_exif = 0x7F030041;

	public static final int layout_horrible_page = 0x7F030043;
	public static final int layout_horrible_editpage = 0x7F030042;
	public static final int layout_noob = 0x7F030047;
	public static final int layout_noob_guide = 0x7F030048;

	public static final int layout_metro_popup = 0x7F030046;
	public static final int tin_widget_default_empty_view =   0x7F03009E;
	public static final int tin_widget_nodata_empty_view =   0x7F0300CB;

	public static final int view_board_header = 0x7F0300CF;
	public static final int layout_board_info = 0x7f03003f;

	public static final int sgv_item_load_more = 0x7F030065;

	public static final int radiopreference = 0x7F030061;

	public static final int tin_search_history_item = 0x7F030089;

	public static final int tin_search_nickname_item =0x7F03008B;

	/**
	 * video_view is declared first but holds the highest of these three values (0x7F030060).
	 * media_controller holds the lowest (0x7F03005e).
	 */
	public static final int qzone_player_video_view =0x7F030060;
	public static final int qzone_player_media_controller =0x7F03005e;
	public static final int qzone_player_select_streams_list_item =0x7F03005f;

	public static final int activity_simple_demo = 0x7F030023;

	public static final int debug_upload_customserver = 0x7F030027;

	public static final int tin_debug_mailaddressinput = 0x7F03006E;

	public static final int blank_view = 0x7F030026;

	public static final int tin_widget_comm_load_more = 0x7f03009a;

	public static final int tin_dialog_loading = 0x7f030070;

	public static final int qz_item_operation_sign_signicon = 0x7F03005C;

	public static final int main = 0x7F030052;

	public static final int tin_network_notice_banner = 0x7f030087;

	public static final int qz_widget_alertdialog = 0x7F03005D;
	public static final int qz_grid_menu = 0x7F03005A;
	public static final int qz_grid_menu_item = 0x7F03005B;

	/**
	 * These four take 0x7f030010 to 0x7f030013. abc_screen_toolbar,
	 * abc_search_dropdown_item_icons_2line and abc_search_view above fill 0x7f030014 to
	 * 0x7f030016, and abc_select_dialog_material continues at 0x7f030017.
	 */
	public static final int abc_popup_menu_item_layout = 0x7f030010;
	public static final int abc_screen_content_include = 0x7f030011;
	public static final int abc_screen_simple = 0x7f030012;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
	public static final int abc_select_dialog_material = 0x7f030017;
	public static final int abc_simple_dropdown_hint = 0x7f030018;
	/**
	 * pull_to_refresh_divider and pull_to_refresh_header (above) share their names with fields in
	 * the view constant class that hold other values. A bare static import of both classes would
	 * make these names ambiguous.
	 */
	public static final int pull_to_refresh_divider = 0x7f030058;
	public static final int support_simple_spinner_dropdown_item = 0x7f030066;
	public static final int tin_activity_banner = 0x7f030068;
	/**
	 * web_view above (0x7F0300d4) and tin_web_view here (0x7f030097) are separate constants with
	 * different values.
	 */
	public static final int tin_web_view = 0x7f030097;
}
