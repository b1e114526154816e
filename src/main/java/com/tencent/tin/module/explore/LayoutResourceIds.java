/*
 * Maps layout names to fixed int identifiers through public static final int fields, with no
 * methods and no instance state, so callers simply read a field such as fragment_feed to get its
 * number. Most fields get a constant expression in their declaration, which makes them
 * compile-time constants that the Java compiler copies into every class that reads them. The
 * fifteen fields declared without an initializer are blank finals set once in the static
 * initializer, so readers fetch those from the class at run time. Every value shares the upper
 * half 0x7f03, and the values rise strictly in declaration order, so no two fields hold the same
 * number.
 */
package com.tencent.tin.module.explore;

/**
 * Final and holding only static fields; since no constructor is written, the compiler supplies a
 * public no-argument one, but an instance would carry no state of its own.
 */
public final class LayoutResourceIds {
    /**
     * The first run of values steps by exactly one, from 0x7f030000 here to 0x7f030018 at
     * abc_simple_dropdown_hint.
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
    public static final int abc_list_menu_item_checkbox = 0x7f03000c;
    public static final int abc_list_menu_item_icon = 0x7f03000d;
    public static final int abc_list_menu_item_layout = 0x7f03000e;
    public static final int abc_list_menu_item_radio = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030010;
    public static final int abc_screen_content_include = 0x7f030011;
    public static final int abc_screen_simple = 0x7f030012;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030013;
    public static final int abc_screen_toolbar = 0x7f030014;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030015;
    public static final int abc_search_view = 0x7f030016;
    public static final int abc_select_dialog_material = 0x7f030017;
    public static final int abc_simple_dropdown_hint = 0x7f030018;
    /**
     * The sequence jumps here from 0x7f030018 to 0x7f030023, and similar gaps follow, so a number
     * missing from this table is expected and a new entry cannot be assumed to take the next
     * integer.
     */
    public static final int activity_simple_demo = 0x7f030023;
    public static final int blank_view = 0x7f030026;
    public static final int debug_upload_customserver = 0x7f030027;
    public static final int dialog_actionsheet = 0x7f030028;
    public static final int dialog_new_verson_tips = 0x7f030029;
    public static final int fragment_feed = 0x7f03002d;
    public static final int fragment_feed_item = 0x7f03002e;
    public static final int fragment_feed_pager_item = 0x7f03002f;
    public static final int fragment_label_poly = 0x7f030030;
    public static final int lable_poly_header = 0x7f03003e;
    public static final int layout_board_info = 0x7f03003f;
    public static final int layout_exif = 0x7f030041;
    public static final int layout_horrible_editpage = 0x7f030042;
    public static final int layout_horrible_page = 0x7f030043;
    public static final int layout_indicator_bar = 0x7f030044;
    public static final int layout_indicator_bar_white = 0x7f030045;
    public static final int layout_metro_popup = 0x7f030046;
    public static final int layout_noob = 0x7f030047;
    public static final int layout_noob_guide = 0x7f030048;
    public static final int layout_ptr_loading = 0x7f03004a;
    public static final int layout_tag = 0x7f03004c;
    public static final int layout_video_loading = 0x7f03004e;
    public static final int lbs_layout = 0x7f03004f;
    public static final int main = 0x7f030052;
    public static final int network_info = 0x7f030053;
    public static final int pull_to_refresh_divider = 0x7f030058;
    public static final int pull_to_refresh_header = 0x7f030059;
    public static final int qz_grid_menu = 0x7f03005a;
    public static final int qz_grid_menu_item = 0x7f03005b;
    public static final int qz_item_operation_sign_signicon = 0x7f03005c;
    public static final int qz_widget_alertdialog = 0x7f03005d;
    public static final int qzone_player_media_controller = 0x7f03005e;
    public static final int qzone_player_select_streams_list_item = 0x7f03005f;
    public static final int qzone_player_video_view = 0x7f030060;
    public static final int radiopreference = 0x7f030061;
    public static final int select_dialog_item_material = 0x7f030062;
    public static final int select_dialog_multichoice_material = 0x7f030063;
    public static final int select_dialog_singlechoice_material = 0x7f030064;
    public static final int sgv_item_load_more = 0x7f030065;
    public static final int support_simple_spinner_dropdown_item = 0x7f030066;
    public static final int tab_fix_navigation = 0x7f030067;
    public static final int tin_activity_banner = 0x7f030068;
    public static final int tin_debug_mailaddressinput = 0x7f03006e;
    public static final int tin_dialog_comm_publishdialog = 0x7f03006f;
    public static final int tin_dialog_loading = 0x7f030070;
    /**
     * A blank final, so it is not a constant variable: its value 0x7f030076 comes from the static
     * block, and Java requires each blank static final to be assigned exactly once there, so
     * dropping or duplicating that assignment fails compilation.
     */
    public static final int tin_fragment_explore;
    public static final int tin_fragment_explore_recommendpersonlist;
    public static final int tin_fragment_explore_subjectdetail = 0x7f030078;
    public static final int tin_fragment_operation_recommed;
    public static final int tin_grid_menu = 0x7f030081;
    public static final int tin_network_notice_banner = 0x7f030087;
    public static final int tin_pull_loading_layout = 0x7f030088;
    public static final int tin_search_history_item = 0x7f030089;
    public static final int tin_search_history_item_footer = 0x7f03008a;
    public static final int tin_search_nickname_item = 0x7f03008b;
    public static final int tin_search_view = 0x7f03008c;
    public static final int tin_support_post = 0x7f03008e;
    public static final int tin_title_bar_main = 0x7f030092;
    public static final int tin_video_view_activity = 0x7f030093;
    public static final int tin_viewstub_feed_comment = 0x7f030095;
    public static final int tin_viewstub_more_comment_top = 0x7f030096;
    public static final int tin_web_view = 0x7f030097;
    /**
     * Because blank finals like this one are not constant expressions, they cannot be used as case
     * labels in a switch statement; code that dispatches on them has to compare with if/else,
     * unlike constant fields such as tin_grid_menu.
     */
    public static final int tin_widget_category_header;
    public static final int tin_widget_category_view;
    public static final int tin_widget_comm_load_more = 0x7f03009a;
    public static final int tin_widget_default_empty_view = 0x7f03009e;
    /**
     * This field and the next nine fill 0x7f0300ad through 0x7f0300b6 without a gap, mixing blank
     * finals with the constant tin_widget_explore_header_view at 0x7f0300ae, so the ascending
     * order holds across both kinds of field.
     */
    public static final int tin_widget_explore_boardcover;
    public static final int tin_widget_explore_header_view = 0x7f0300ae;
    public static final int tin_widget_explore_horizontal_boardlist_view;
    public static final int tin_widget_explore_horizontal_photolist_view;
    public static final int tin_widget_explore_operaterecommendperson_headerview;
    public static final int tin_widget_explore_recommend_view;
    public static final int tin_widget_explore_recommendbatchlist_item_view;
    public static final int tin_widget_explore_recommendpersonlist_item_view;
    public static final int tin_widget_explore_taglist_item_view;
    public static final int tin_widget_explore_taglist_view;
    /**
     * A plain constant: since its number is copied into reading classes at compile time, changing
     * it here reaches those classes only after they are recompiled.
     */
    public static final int tin_widget_feed_comment = 0x7f0300b7;
    public static final int tin_widget_feed_item = 0x7f0300b8;
    public static final int tin_widget_feed_item_element = 0x7f0300b9;
    public static final int tin_widget_feed_item_image_element = 0x7f0300ba;
    public static final int tin_widget_feed_item_row_footer = 0x7f0300bb;
    public static final int tin_widget_feed_item_row_header = 0x7f0300bc;
    public static final int tin_widget_feed_item_row_photos_multiple = 0x7f0300bd;
    public static final int tin_widget_feed_item_row_photos_single = 0x7f0300be;
    public static final int tin_widget_feed_item_row_photos_zero = 0x7f0300bf;
    public static final int tin_widget_feed_outbox_view = 0x7f0300c0;
    public static final int tin_widget_feed_photos_pager = 0x7f0300c1;
    public static final int tin_widget_feedcomponent_boarditem = 0x7f0300c2;
    public static final int tin_widget_feedcomponent_feedlistitem = 0x7f0300c3;
    public static final int tin_widget_feedcomponent_feedlistview = 0x7f0300c4;
    public static final int tin_widget_feedcomponent_feedrecyclerview = 0x7f0300c5;
    public static final int tin_widget_feedcomponent_item = 0x7f0300c6;
    public static final int tin_widget_feedcomponent_view = 0x7f0300c7;
    public static final int tin_widget_nodata_empty_view = 0x7f0300cb;
    /**
     * Its static-block value 0x7f0300cc lies between tin_widget_nodata_empty_view at 0x7f0300cb
     * and view_board_header at 0x7f0300cf, keeping the table in ascending order.
     */
    public static final int tin_widget_recommend_gallery_cover_item;
    public static final int view_board_header = 0x7f0300cf;
    /**
     * Last and highest value in the table, 0x7f0300d4.
     */
    public static final int web_view = 0x7f0300d4;

    // Assigned at class initialization so these ids are not inlined as compile-time constants
    static {
        // These assignments run once, in textual order, the first time the class is initialized;
        // reading one of the constant fields above does not trigger that initialization, because
        // its value is already embedded in the reading class.
        tin_fragment_explore = 0x7f030076;
        tin_fragment_explore_recommendpersonlist = 0x7f030077;
        tin_fragment_operation_recommed = 0x7f03007e;
        tin_widget_category_header = 0x7f030098;
        tin_widget_category_view = 0x7f030099;
        tin_widget_explore_boardcover = 0x7f0300ad;
        tin_widget_explore_horizontal_boardlist_view = 0x7f0300af;
        tin_widget_explore_horizontal_photolist_view = 0x7f0300b0;
        tin_widget_explore_operaterecommendperson_headerview = 0x7f0300b1;
        tin_widget_explore_recommend_view = 0x7f0300b2;
        tin_widget_explore_recommendbatchlist_item_view = 0x7f0300b3;
        tin_widget_explore_recommendpersonlist_item_view = 0x7f0300b4;
        tin_widget_explore_taglist_item_view = 0x7f0300b5;
        tin_widget_explore_taglist_view = 0x7f0300b6;
        // After this last assignment every blank final holds its value; a thread that reads one
        // while another thread is still initializing the class waits until initialization
        // finishes, as the JVM's class-initialization rules require.
        tin_widget_recommend_gallery_cover_item = 0x7f0300cc;
    }
}
