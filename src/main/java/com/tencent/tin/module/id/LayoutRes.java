/*
 * Holds named int identifiers for layouts as public static final fields, with no methods and no
 * mutable state. Most fields are constant variables set in their own declarations. Three of them,
 * about, activity_setting and video_setting, are blank finals that get their values in the static
 * initializer at the end, so they hold their numbers only once the class has been initialized.
 * Other code picks a layout by reading one of these fields.
 */
package com.tencent.tin.module.id;

/**
 * Being final, the class cannot be extended. No constructor is written, so the implicit public
 * no-argument one still exists, though an instance would carry no state.
 */
public final class LayoutRes {

	/**
	 * A field with a literal initializer like this one is a compile-time constant. Any class
	 * reading LayoutRes.tin_grid_menu has 2130903169 copied into its own compiled code, so after a
	 * number here changes, each reader must be recompiled or it keeps the old value.
	 */
	public static final int tin_grid_menu = 2130903169;
	public static final int tin_dialog_loading = 2130903152;
	public static final int tin_web_view = 2130903191;
	public static final int tin_title_bar_main = 2130903186;
	public static final int abc_list_menu_item_layout = 2130903054;
	public static final int support_simple_spinner_dropdown_item = 2130903142;
	public static final int tin_pull_loading_layout = 2130903176;

	/**
	 * Every value in this class lies between 2130903040 and 2130903252, so all are positive and
	 * fit in int. Declaration order does not follow numeric order, so nothing may assume the
	 * fields are sorted.
	 */
	public static final int layout_exif = 2130903105;
	public static final int dialog_actionsheet = 2130903080;
	public static final int layout_horrible_editpage = 2130903106;
	public static final int layout_video_loading = 2130903118;
	public static final int qz_item_operation_sign_signicon = 2130903132;
	public static final int abc_search_dropdown_item_icons_2line = 2130903061;
	public static final int tin_splash_layout = 2130903181;
	public static final int select_dialog_multichoice_material = 2130903139;
	public static final int layout_board_info = 2130903103;
	public static final int layout_metro_popup = 2130903110;
	public static final int pull_to_refresh_header = 2130903129;
	public static final int tab_fix_navigation = 2130903143;
	public static final int tin_support_post = 2130903182;
	public static final int tin_network_notice_banner = 2130903175;
	public static final int tin_debug_mailaddressinput = 2130903150;
	public static final int layout_ptr_loading = 2130903114;
	public static final int blank_view = 2130903078;
	public static final int abc_popup_menu_item_layout = 2130903056;
	public static final int tin_auth_tab_layout = 2130903149;
	public static final int lbs_layout = 2130903119;
	public static final int radiopreference = 2130903137;
	public static final int qzone_player_video_view = 2130903136;
	public static final int tin_fragment_sina_share = 2130903168;
	public static final int tin_video_view_activity = 2130903187;
	public static final int tin_auth_popup_layout = 2130903148;

	public static final int activity_simple_demo = 2130903075;
	public static final int layout_indicator_bar = 2130903108;
	public static final int tin_widget_default_empty_view = 2130903198;
	public static final int tin_search_history_item = 2130903177;
	public static final int abc_search_view = 2130903062;
	public static final int pull_to_refresh_divider = 2130903128;
	public static final int layout_horrible_page = 2130903107;
	public static final int qzone_player_media_controller = 2130903134;
	public static final int activity_video_guide = 2130903076;
	public static final int sgv_item_load_more = 2130903141;
	public static final int view_board_header = 2130903247;
	public static final int tin_widget_nodata_empty_view = 2130903243;
	public static final int web_view = 2130903252;
	public static final int tin_dialog_comm_publishdialog = 2130903151;
	public static final int select_dialog_item_material = 2130903138;
	public static final int layout_indicator_bar_white = 2130903109;
	public static final int debug_upload_customserver = 2130903079;
	public static final int abc_action_menu_item_layout = 2130903043;
	public static final int abc_expanded_menu_layout = 2130903051;
	public static final int abc_dialog_title_material = 2130903050;
	public static final int tin_auth_cover_layout = 2130903146;
	public static final int tin_search_nickname_item = 2130903179;
	public static final int main = 2130903122;
	public static final int layout_tag = 2130903116;
	public static final int layout_noob = 2130903111;
	public static final int dialog_new_verson_tips = 2130903081;
	public static final int abc_screen_simple_overlay_action_mode = 2130903059;
	public static final int tin_widget_comm_load_more = 2130903194;
	public static final int abc_action_bar_view_list_nav_layout = 2130903042;
	public static final int abc_list_menu_item_checkbox = 2130903052;
	public static final int layout_noob_guide = 2130903112;
	public static final int network_info = 2130903123;
	public static final int abc_select_dialog_material = 2130903063;
	public static final int abc_action_mode_bar = 2130903045;
	public static final int qz_grid_menu_item = 2130903131;
	public static final int abc_action_bar_title_item = 2130903040;
	public static final int qz_widget_alertdialog = 2130903133;
	/**
	 * activity_setting has no initializer and is filled in by the static block below. Because it
	 * is not a constant variable, LayoutRes.activity_setting cannot serve as a switch case label
	 * or an annotation value, unlike main. Reading it from another class forces LayoutRes to be
	 * initialized first.
	 */
	public static final int activity_setting;
	public static final int select_dialog_singlechoice_material = 2130903140;
	public static final int abc_screen_content_include = 2130903057;
	public static final int tin_search_view = 2130903180;
	public static final int tin_search_history_item_footer = 2130903178;
	public static final int abc_action_bar_up_container = 2130903041;
	/**
	 * about and video_setting follow the same pattern. Definite-assignment rules require exactly
	 * one assignment to each in the static initializer, so deleting one of those lines or
	 * assigning twice stops compilation.
	 */
	public static final int about;
	public static final int video_setting;
	public static final int abc_activity_chooser_view = 2130903047;
	public static final int tin_activity_banner = 2130903144;
	public static final int qz_grid_menu = 2130903130;
	public static final int abc_list_menu_item_icon = 2130903053;
	public static final int abc_action_mode_close_item_material = 2130903046;

	public static final int tin_auth_dialog_layout = 2130903147;
	public static final int qzone_player_select_streams_list_item = 2130903135;
	public static final int abc_action_menu_layout = 2130903044;
	public static final int abc_activity_chooser_view_list_item = 2130903048;
	public static final int abc_simple_dropdown_hint = 2130903064;
	public static final int abc_alert_dialog_material = 2130903049;
	public static final int abc_list_menu_item_radio = 2130903055;
	public static final int abc_screen_simple = 2130903058;
	public static final int abc_screen_toolbar = 2130903060;

	static {
		// Runs once, in textual order, when the class is initialized. For example, about receives
		// 2130903065 here, so a switch written with case LayoutRes.about fails to compile, while
		// case LayoutRes.main (2130903122) compiles.
		about = 2130903065;
		activity_setting = 2130903074;
		video_setting = 2130903246;
	}
}
