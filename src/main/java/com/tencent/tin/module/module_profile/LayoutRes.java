/*
 * Holds a fixed table of named int constants that other code reads by name instead of writing out
 * the numbers. Each field is a compile-time constant, so javac copies its value into every class
 * that references it, and a value edited here reaches already-compiled callers only after they are
 * rebuilt. There are no methods and no state, so nothing has to be called or set up first. Values
 * run from 2130903040 to 2130903252 and rise strictly in declaration order, which here is also
 * alphabetical name order.
 */
package com.tencent.tin.module.module_profile;

/**
 * Final and made only of static fields, so callers read constants through the class name and never
 * need an instance. Because values rise strictly, no two fields are equal, and all of them can
 * label cases in one switch.
 */
public final class LayoutRes {
    /**
     * Lowest value in the class; this field and the next 24 are consecutive, ending at 2130903064
     * with abc_simple_dropdown_hint.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * Here the sequence jumps from 2130903064 to 2130903066, so no field holds 2130903065. Values
     * are not contiguous, and code must never derive one constant by adding an offset to another.
     */
    public static final int activity_fans = 2130903066;
    public static final int activity_follow = 2130903067;
    public static final int activity_photo_crop = 2130903068;
    public static final int activity_profile = 2130903069;
    public static final int activity_profile_edit_sub_view = 2130903070;
    public static final int activity_profile_edit_view = 2130903071;
    /**
     * activity_simple_demo is 2130903075, four above activity_profile_edit_view at 2130903071.
     */
    public static final int activity_simple_demo = 2130903075;
    public static final int blank_view = 2130903078;
    public static final int debug_upload_customserver = 2130903079;
    public static final int dialog_actionsheet = 2130903080;
    public static final int dialog_new_verson_tips = 2130903081;
    /**
     * A wider gap: dialog_new_verson_tips is 2130903081 and this field is 2130903096, 15 apart.
     */
    public static final int item_board = 2130903096;
    public static final int item_fans = 2130903097;
    public static final int item_follow = 2130903098;
    public static final int item_tag = 2130903100;
    public static final int layout_board_info = 2130903103;
    public static final int layout_exif = 2130903105;
    public static final int layout_horrible_editpage = 2130903106;
    public static final int layout_horrible_page = 2130903107;
    public static final int layout_indicator_bar = 2130903108;
    public static final int layout_indicator_bar_white = 2130903109;
    public static final int layout_metro_popup = 2130903110;
    public static final int layout_noob = 2130903111;
    public static final int layout_noob_guide = 2130903112;
    public static final int layout_ptr_loading = 2130903114;
    public static final int layout_tag = 2130903116;
    public static final int layout_video_loading = 2130903118;
    public static final int lbs_layout = 2130903119;
    /**
     * main is 2130903122, three above lbs_layout at 2130903119; small gaps like this recur through
     * the rest of the table.
     */
    public static final int main = 2130903122;
    public static final int network_info = 2130903123;
    public static final int profile_footer = 2130903126;
    public static final int profile_header_num = 2130903127;
    public static final int pull_to_refresh_divider = 2130903128;
    public static final int pull_to_refresh_header = 2130903129;
    public static final int qz_grid_menu = 2130903130;
    public static final int qz_grid_menu_item = 2130903131;
    public static final int qz_item_operation_sign_signicon = 2130903132;
    public static final int qz_widget_alertdialog = 2130903133;
    public static final int qzone_player_media_controller = 2130903134;
    public static final int qzone_player_select_streams_list_item = 2130903135;
    public static final int qzone_player_video_view = 2130903136;
    public static final int radiopreference = 2130903137;
    public static final int select_dialog_item_material = 2130903138;
    public static final int select_dialog_multichoice_material = 2130903139;
    public static final int select_dialog_singlechoice_material = 2130903140;
    public static final int sgv_item_load_more = 2130903141;
    public static final int support_simple_spinner_dropdown_item = 2130903142;
    public static final int tab_fix_navigation = 2130903143;
    public static final int tin_activity_banner = 2130903144;
    public static final int tin_debug_mailaddressinput = 2130903150;
    public static final int tin_dialog_comm_publishdialog = 2130903151;
    public static final int tin_dialog_loading = 2130903152;
    /**
     * Jumps 17, from tin_dialog_loading at 2130903152 to 2130903169.
     */
    public static final int tin_grid_menu = 2130903169;
    public static final int tin_network_notice_banner = 2130903175;
    public static final int tin_pull_loading_layout = 2130903176;
    public static final int tin_search_history_item = 2130903177;
    public static final int tin_search_history_item_footer = 2130903178;
    public static final int tin_search_nickname_item = 2130903179;
    public static final int tin_search_view = 2130903180;
    public static final int tin_support_post = 2130903182;
    public static final int tin_title_bar_main = 2130903186;
    public static final int tin_video_view_activity = 2130903187;
    public static final int tin_web_view = 2130903191;
    public static final int tin_widget_comm_load_more = 2130903194;
    public static final int tin_widget_default_empty_view = 2130903198;
    /**
     * Widest gap in the class: the field above is 2130903198 and this one is 2130903243, 45 apart.
     */
    public static final int tin_widget_nodata_empty_view = 2130903243;
    public static final int view_board_header = 2130903247;
    public static final int view_loading = 2130903248;
    public static final int view_profile_header = 2130903249;
    public static final int view_profile_header_tab = 2130903250;
    public static final int view_profile_tag = 2130903251;
    /**
     * Highest value, 2130903252, which is below the lowest StringRes value of 2131165184, so an
     * int taken from this class never equals one taken from StringRes.
     */
    public static final int web_view = 2130903252;
}
