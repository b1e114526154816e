/*
 * Gives each layout name a fixed int value, declared as public static final fields with literal
 * initializers so they are compile-time constants. Java copies such constants into every class
 * that reads them, so callers that are already compiled keep the old number until they are rebuilt
 * after a value here changes. Values rise strictly in declaration order from 2130903040 to
 * 2130903252, with gaps, and no two fields share a value.
 */
package com.tencent.tin.module.feedcomponent;

/**
 * Final, so the table cannot be extended, and every field is static, so code reads values through
 * the class name: for example, LayoutRes.main yields 2130903122.
 */
public final class LayoutRes
{

    /**
     * Does nothing, and an instance carries no data because no member is an instance field.
     */
    public LayoutRes()
    {
    }

    /**
     * Smallest value in the table. The next field, abc_action_bar_up_container, is exactly one
     * higher at 2130903041, and that step of one holds through abc_simple_dropdown_hint at
     * 2130903064.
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
     * The sequence jumps here from 2130903064 to 2130903075, so values are not contiguous and no
     * value may be worked out by adding an offset to another field.
     */
    public static final int activity_simple_demo = 2130903075;
    public static final int blank_view = 2130903078;
    public static final int debug_upload_customserver = 2130903079;
    public static final int dialog_actionsheet = 2130903080;
    public static final int dialog_new_verson_tips = 2130903081;
    public static final int fragment_feed = 2130903085;
    public static final int fragment_feed_item = 2130903086;
    public static final int fragment_feed_pager_item = 2130903087;
    public static final int fragment_label_poly = 2130903088;
    /**
     * Callers must use this identifier exactly as spelled; its value 2130903102 follows
     * fragment_label_poly's 2130903088 after a gap of fourteen.
     */
    public static final int lable_poly_header = 2130903102;
    public static final int layout_board_info = 2130903103;
    public static final int layout_exif = 2130903105;
    public static final int layout_horrible_editpage = 2130903106;
    public static final int layout_horrible_page = 2130903107;
    public static final int layout_indicator_bar = 2130903108;
    public static final int layout_indicator_bar_white = 2130903109;
    public static final int layout_metro_popup = 2130903110;
    public static final int layout_noob = 2130903111;
    public static final int layout_noob_guide = 2130903112;
    /**
     * Skips 2130903113, since layout_noob_guide holds 2130903112 and this field holds 2130903114,
     * which is another gap that rules out assuming consecutive numbers.
     */
    public static final int layout_ptr_loading = 2130903114;
    public static final int layout_tag = 2130903116;
    public static final int layout_video_loading = 2130903118;
    public static final int lbs_layout = 2130903119;
    /**
     * Because these fields are constant expressions, they can serve as case labels in a switch
     * over an int layout value, and two labels never collide because each value is distinct.
     */
    public static final int main = 2130903122;
    public static final int network_info = 2130903123;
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
     * Jumps by seventeen from tin_dialog_loading's 2130903152 to 2130903169, yet ordering by value
     * still matches declaration order.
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
    public static final int tin_viewstub_feed_comment = 2130903189;
    public static final int tin_viewstub_more_comment_top = 2130903190;
    public static final int tin_web_view = 2130903191;
    public static final int tin_widget_comm_load_more = 2130903194;
    public static final int tin_widget_default_empty_view = 2130903198;
    /**
     * Another gap, this one of twenty-five from 2130903198 to 2130903223; the feed widget fields
     * that follow run consecutively up to 2130903239.
     */
    public static final int tin_widget_feed_comment = 2130903223;
    public static final int tin_widget_feed_item = 2130903224;
    public static final int tin_widget_feed_item_element = 2130903225;
    public static final int tin_widget_feed_item_image_element = 2130903226;
    public static final int tin_widget_feed_item_row_footer = 2130903227;
    public static final int tin_widget_feed_item_row_header = 2130903228;
    public static final int tin_widget_feed_item_row_photos_multiple = 2130903229;
    public static final int tin_widget_feed_item_row_photos_single = 2130903230;
    public static final int tin_widget_feed_item_row_photos_zero = 2130903231;
    public static final int tin_widget_feed_outbox_view = 2130903232;
    public static final int tin_widget_feed_photos_pager = 2130903233;
    public static final int tin_widget_feedcomponent_boarditem = 2130903234;
    public static final int tin_widget_feedcomponent_feedlistitem = 2130903235;
    public static final int tin_widget_feedcomponent_feedlistview = 2130903236;
    public static final int tin_widget_feedcomponent_feedrecyclerview = 2130903237;
    public static final int tin_widget_feedcomponent_item = 2130903238;
    public static final int tin_widget_feedcomponent_view = 2130903239;
    /**
     * Resumes after a gap at 2130903243, four above tin_widget_feedcomponent_view.
     */
    public static final int tin_widget_nodata_empty_view = 2130903243;
    public static final int view_board_header = 2130903247;
    /**
     * Largest value here, 2130903252, which is below the smallest StringRes value of 2131165184,
     * so an int from this table never equals one from StringRes.
     */
    public static final int web_view = 2130903252;
}
