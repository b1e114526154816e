/*
 * Maps string names to fixed int identifiers through public static final int fields, with no
 * methods and no instance state. Most fields are compile-time constants that the compiler copies
 * into any class that reads them, while four blank finals get their values in the static
 * initializer and are read from this class at run time. Every value shares the upper half 0x7f07,
 * and no two fields hold the same number. Fields are listed by name rather than by value, so the
 * numbers are out of order near the top and ascend, with gaps, after that.
 */
package com.tencent.tin.module.explore;

/**
 * Final and holding only static fields; the compiler supplies a public no-argument constructor
 * because none is written, but an instance carries no state.
 */
public final class StringResourceIds {
    /**
     * Declaration order follows the names, not the numbers: this entry is 0x7f070000, the next two
     * are 0x7f070010 and 0x7f070011, and 0x7f070001 only appears at abc_action_bar_up_description,
     * so a lookup by value must search or build a map rather than index by position.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070010;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070011;
    public static final int abc_action_bar_up_description = 0x7f070001;
    public static final int abc_action_menu_overflow_description = 0x7f070002;
    public static final int abc_action_mode_done = 0x7f070003;
    public static final int abc_activity_chooser_view_see_all = 0x7f070004;
    public static final int abc_activitychooserview_choose_application = 0x7f070005;
    /**
     * Another entry out of numeric sequence: 0x7f070012 sits between 0x7f070008 and 0x7f070006
     * neighbours, and abc_toolbar_collapse_description later takes 0x7f070013.
     */
    public static final int abc_search_hint = 0x7f070012;
    public static final int abc_searchview_description_clear = 0x7f070006;
    public static final int abc_searchview_description_query = 0x7f070007;
    public static final int abc_searchview_description_search = 0x7f070008;
    public static final int abc_searchview_description_submit = 0x7f070009;
    public static final int abc_searchview_description_voice = 0x7f07000a;
    public static final int abc_shareactionprovider_share_with = 0x7f07000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000c;
    public static final int abc_toolbar_collapse_description = 0x7f070013;
    /**
     * From here to the end the values rise in declaration order, with gaps such as 0x7f070014 to
     * 0x7f070016.
     */
    public static final int action_settings = 0x7f070014;
    public static final int app_log = 0x7f070016;
    public static final int app_name = 0x7f070017;
    /**
     * A blank final: it takes 0x7f070018 from the static block, which places it between app_name
     * at 0x7f070017 and banner_network_unavailable at 0x7f070019, and it cannot serve as a switch
     * case label because it is not a constant expression.
     */
    public static final int backend_error;
    public static final int banner_network_unavailable = 0x7f070019;
    public static final int blank_no_content = 0x7f07001a;
    public static final int board_detail_no_content_guest = 0x7f07001b;
    public static final int board_detail_no_content_host = 0x7f07001c;
    public static final int board_selector_no_content = 0x7f07001d;
    public static final int cancel = 0x7f07001f;
    public static final int check_upgrade_failed = 0x7f070021;
    public static final int childCategoryDesc = 0x7f070022;
    public static final int clear_log = 0x7f070025;
    public static final int comment_list_no_comment = 0x7f070027;
    public static final int complete_to_merge_log = 0x7f07002a;
    public static final int create_board_btn = 0x7f07002c;
    public static final int day = 0x7f07002d;
    public static final int default_board_name = 0x7f07002e;
    public static final int enter_debug_mode = 0x7f070035;
    public static final int errcode_cancel = 0x7f070036;
    public static final int errcode_deny = 0x7f070037;
    public static final int errcode_failed = 0x7f070038;
    public static final int errcode_success = 0x7f070039;
    public static final int errcode_unknown = 0x7f07003a;
    public static final int exit_comfrim = 0x7f07003b;
    public static final int exit_debug_mode = 0x7f07003c;
    public static final int exit_receive_push = 0x7f07003d;
    public static final int fail_to_send_log = 0x7f07003e;
    public static final int fans_no_content_guest = 0x7f07003f;
    public static final int fans_no_content_host = 0x7f070040;
    public static final int feed_no_content_no_sign = 0x7f070042;
    public static final int feedback = 0x7f070043;
    public static final int feedback_content_cannot_exceed_template = 0x7f070044;
    public static final int feedback_contract_cannot_exceed_template = 0x7f070045;
    public static final int feedback_failed = 0x7f070046;
    public static final int feedback_succeed = 0x7f070047;
    public static final int feedback_title = 0x7f070048;
    public static final int feedback_title_cannot_exceed_template = 0x7f070049;
    public static final int follow_board_no_content_guest = 0x7f07004a;
    public static final int follow_board_no_content_host = 0x7f07004b;
    public static final int follow_user_no_content_guest = 0x7f07004c;
    public static final int follow_user_no_content_host = 0x7f07004d;
    public static final int foodCategoryDesc = 0x7f07004e;
    /**
     * Blank final assigned 0x7f07004f in the static block, filling the slot between
     * foodCategoryDesc at 0x7f07004e and get_no_content_host at 0x7f070050.
     */
    public static final int get_no_content_guest;
    public static final int get_no_content_host = 0x7f070050;
    public static final int hello_world = 0x7f070051;
    public static final int impeach = 0x7f070055;
    public static final int landscape_view = 0x7f070056;
    public static final int last_refresh_time = 0x7f070057;
    public static final int like_no_content_guest = 0x7f070059;
    public static final int like_no_content_host = 0x7f07005a;
    public static final int load_more = 0x7f07005b;
    public static final int load_more_manual = 0x7f07005c;
    public static final int load_more_no_data = 0x7f07005d;
    /**
     * Blank final assigned 0x7f07005e, between load_more_no_data at 0x7f07005d and
     * loading_failed_for_network at 0x7f070060.
     */
    public static final int loading;
    public static final int loading_failed_for_network = 0x7f070060;
    public static final int loading_more = 0x7f070061;
    public static final int log_is_sending = 0x7f070062;
    public static final int mark_list_no_content = 0x7f070064;
    public static final int memory_leak = 0x7f070066;
    public static final int menu_exit = 0x7f070067;
    public static final int menu_logout = 0x7f070068;
    public static final int menu_refresh = 0x7f070069;
    public static final int menu_setting = 0x7f07006a;
    public static final int merge_log = 0x7f07006b;
    public static final int month = 0x7f07006c;
    public static final int no_content = 0x7f070075;
    public static final int no_network = 0x7f070076;
    public static final int notification_no_content = 0x7f070078;
    public static final int notification_no_content_no_sign = 0x7f070079;
    public static final int ok = 0x7f07007a;
    public static final int photosCategoryDesc = 0x7f07007b;
    public static final int please_input_feedback_content = 0x7f07007c;
    public static final int please_input_feedback_title = 0x7f07007d;
    public static final int portrait_view = 0x7f07007e;
    public static final int profile_no_content_guest = 0x7f07007f;
    public static final int profile_no_content_host = 0x7f070080;
    public static final int profile_no_content_no_sign = 0x7f070081;
    public static final int profile_no_feed = 0x7f070082;
    public static final int profile_tag_no_content = 0x7f070083;
    public static final int pull_refresh_load_more = 0x7f070085;
    public static final int pull_refresh_pull_label = 0x7f070086;
    public static final int pull_refresh_refreshing_label = 0x7f070087;
    public static final int pull_refresh_release_label = 0x7f070088;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f070089;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07008a;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f07008b;
    public static final int pull_to_refresh_pull_label = 0x7f07008c;
    public static final int pull_to_refresh_refreshing_label = 0x7f07008d;
    public static final int pull_to_refresh_release_label = 0x7f07008e;
    public static final int qcloud_player_dialog_video_loading = 0x7f07008f;
    public static final int qzone_player_network_connection_failed = 0x7f070090;
    public static final int qzone_player_video_load_time_out = 0x7f070091;
    public static final int recommendStoryDesc = 0x7f070093;
    public static final int recommendSubjectDesc = 0x7f070094;
    /**
     * Blank final assigned 0x7f070095, right after recommendSubjectDesc at 0x7f070094; its readers
     * see the value only once the class has been initialized.
     */
    public static final int reload;
    public static final int see_log = 0x7f070096;
    public static final int send_log = 0x7f070097;
    public static final int send_log_by_mail = 0x7f070098;
    public static final int sending = 0x7f070099;
    /**
     * The step from sending at 0x7f070099 to this 0x7f0700b5 is the widest gap in the table.
     */
    public static final int succeed_to_send_log = 0x7f0700b5;
    public static final int tag_recommend = 0x7f0700b6;
    public static final int template_no_content = 0x7f0700b7;
    public static final int tin_bar_back_text = 0x7f0700b9;
    public static final int tin_bar_setting_text = 0x7f0700ba;
    public static final int tin_copy_so_failed = 0x7f0700bb;
    public static final int tin_upgrade_later = 0x7f0700c2;
    public static final int tin_upgrade_now = 0x7f0700c3;
    public static final int today = 0x7f0700c4;
    public static final int travalCategoryDesc = 0x7f0700c5;
    public static final int upgrade_failed = 0x7f0700c6;
    public static final int upgrade_loading = 0x7f0700c7;
    public static final int upgrade_new_version = 0x7f0700c8;
    public static final int upgrade_none = 0x7f0700c9;
    public static final int upload_no_network = 0x7f0700ca;
    public static final int upload_pause = 0x7f0700cb;
    public static final int wns_log = 0x7f0700ce;
    public static final int year = 0x7f0700cf;
    public static final int yestoday = 0x7f0700d0;
    public static final int zt_switch_content = 0x7f0700d1;
    /**
     * Last and highest value in the table, 0x7f0700d2.
     */
    public static final int zt_switch_title = 0x7f0700d2;

    // Assigned at class initialization so these ids are not inlined as compile-time constants
    static {
        // Runs once when the class is first initialized; reading one of the constant fields above
        // does not start it, since those values are already embedded in the reading class.
        backend_error = 0x7f070018;
        get_no_content_guest = 0x7f07004f;
        loading = 0x7f07005e;
        // Each of the four blank finals gets exactly one assignment here; the compiler rejects the
        // class if one is left unassigned or assigned twice.
        reload = 0x7f070095;
    }
}
