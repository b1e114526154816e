/*
 * Holds int identifiers as public static final fields, one per named text entry, for code in this
 * module to look up. The fragment in this document passes several of them to Resources.getString
 * to fill its blank states and log lines. Most fields get their value in their declaration. Four
 * are declared blank and only receive a value in the static block at the end, and that split
 * decides which fields count as compile-time constants.
 */
package com.tencent.tin.module.notification;

/**
 * The class has nothing but static fields, so callers read entries directly, as
 * NotificationStrings.no_network, and never go through an instance.
 */
public final class NotificationStrings
{
  /**
   * The table is ordered by field name, not by value: the first three hold 2131165184, 2131165200
   * and 2131165201, while the fourth goes back to 2131165185. Always refer to an entry by its
   * field name and never assume that neighbouring fields hold related numbers.
   */
  public static final int abc_action_bar_home_description = 2131165184;
  public static final int abc_action_bar_home_description_format = 2131165200;
  public static final int abc_action_bar_home_subtitle_description_format = 2131165201;
  public static final int abc_action_bar_up_description = 2131165185;
  public static final int abc_action_menu_overflow_description = 2131165186;
  public static final int abc_action_mode_done = 2131165187;
  public static final int abc_activity_chooser_view_see_all = 2131165188;
  public static final int abc_activitychooserview_choose_application = 2131165189;
  public static final int abc_search_hint = 2131165202;
  public static final int abc_searchview_description_clear = 2131165190;
  public static final int abc_searchview_description_query = 2131165191;
  public static final int abc_searchview_description_search = 2131165192;
  public static final int abc_searchview_description_submit = 2131165193;
  public static final int abc_searchview_description_voice = 2131165194;
  public static final int abc_shareactionprovider_share_with = 2131165195;
  public static final int abc_shareactionprovider_share_with_application = 2131165196;
  public static final int abc_toolbar_collapse_description = 2131165203;
  public static final int app_log = 2131165206;
  public static final int app_name = 2131165207;
  /**
   * backend_error is a blank final, assigned in the static block. Because it is not a constant
   * expression, other classes read it when this class is initialized instead of copying the number
   * in at compile time, and it cannot be used as a switch case label. The fragment shows it when a
   * request fails with any code other than 519 and no feeds are on screen.
   */
  public static final int backend_error;
  public static final int banner_network_unavailable = 2131165209;
  public static final int blank_no_content = 2131165210;
  public static final int board_detail_no_content_guest = 2131165211;
  public static final int board_detail_no_content_host = 2131165212;
  public static final int board_selector_no_content = 2131165213;
  public static final int cancel = 2131165215;
  public static final int check_upgrade_failed = 2131165217;
  public static final int clear_log = 2131165221;
  public static final int comment_list_no_comment = 2131165223;
  public static final int complete_to_merge_log = 2131165226;
  public static final int create_board_btn = 2131165228;
  public static final int day = 2131165229;
  public static final int default_board_name = 2131165230;
  public static final int enter_debug_mode = 2131165237;
  /**
   * The errcode_ fields are text identifiers like all the others, not result codes. The fragment
   * compares the request's numeric result code 519 directly and does not compare it against these
   * fields.
   */
  public static final int errcode_cancel = 2131165238;
  public static final int errcode_deny = 2131165239;
  public static final int errcode_failed = 2131165240;
  public static final int errcode_success = 2131165241;
  public static final int errcode_unknown = 2131165242;
  public static final int exit_comfrim = 2131165243;
  public static final int exit_debug_mode = 2131165244;
  public static final int exit_receive_push = 2131165245;
  public static final int fail_to_send_log = 2131165246;
  public static final int fans_no_content_guest = 2131165247;
  public static final int fans_no_content_host = 2131165248;
  public static final int feed_no_content_no_sign = 2131165250;
  public static final int feedback = 2131165251;
  public static final int feedback_content_cannot_exceed_template = 2131165252;
  public static final int feedback_contract_cannot_exceed_template = 2131165253;
  public static final int feedback_failed = 2131165254;
  public static final int feedback_succeed = 2131165255;
  public static final int feedback_title = 2131165256;
  public static final int feedback_title_cannot_exceed_template = 2131165257;
  public static final int follow_board_no_content_guest = 2131165258;
  public static final int follow_board_no_content_host = 2131165259;
  public static final int follow_user_no_content_guest = 2131165260;
  public static final int follow_user_no_content_host = 2131165261;
  public static final int get_no_content_guest = 2131165263;
  public static final int get_no_content_host = 2131165264;
  public static final int impeach = 2131165269;
  public static final int landscape_view = 2131165270;
  public static final int last_refresh_time = 2131165271;
  public static final int like_no_content_guest = 2131165273;
  public static final int like_no_content_host = 2131165274;
  public static final int load_more = 2131165275;
  public static final int load_more_manual = 2131165276;
  public static final int load_more_no_data = 2131165277;
  /**
   * loading is another blank final whose only assignment is in the static block below.
   */
  public static final int loading;
  public static final int loading_failed_for_network = 2131165280;
  public static final int loading_more = 2131165281;
  public static final int log_is_sending = 2131165282;
  public static final int mark_list_no_content = 2131165284;
  public static final int memory_leak = 2131165286;
  public static final int menu_exit = 2131165287;
  public static final int menu_logout = 2131165288;
  public static final int menu_refresh = 2131165289;
  public static final int menu_setting = 2131165290;
  public static final int merge_log = 2131165291;
  public static final int month = 2131165292;
  public static final int no_content = 2131165301;
  /**
   * no_network is a blank final. The fragment logs its text whenever a request fails while feeds
   * are already listed, and shows it as blank-state text for result code 519 when the list is
   * empty.
   */
  public static final int no_network;
  public static final int notification_no_content = 2131165304;
  /**
   * notification_no_content_no_sign is a blank final. The fragment shows it both when the first
   * network page comes back empty and when the account is not logged in, so a change to its text
   * affects both screens.
   */
  public static final int notification_no_content_no_sign;
  public static final int ok = 2131165306;
  public static final int please_input_feedback_content = 2131165308;
  public static final int please_input_feedback_title = 2131165309;
  public static final int portrait_view = 2131165310;
  public static final int profile_no_content_guest = 2131165311;
  public static final int profile_no_content_host = 2131165312;
  public static final int profile_no_content_no_sign = 2131165313;
  public static final int profile_no_feed = 2131165314;
  public static final int profile_tag_no_content = 2131165315;
  /**
   * The pull_refresh_ and pull_to_refresh_ families share label suffixes but are separate fields
   * with different values. Pick the family by exact name, because swapping one prefix for the
   * other picks up a different entry.
   */
  public static final int pull_refresh_load_more = 2131165317;
  public static final int pull_refresh_pull_label = 2131165318;
  public static final int pull_refresh_refreshing_label = 2131165319;
  public static final int pull_refresh_release_label = 2131165320;
  public static final int pull_to_refresh_from_bottom_pull_label = 2131165321;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131165322;
  public static final int pull_to_refresh_from_bottom_release_label = 2131165323;
  public static final int pull_to_refresh_pull_label = 2131165324;
  public static final int pull_to_refresh_refreshing_label = 2131165325;
  public static final int pull_to_refresh_release_label = 2131165326;
  public static final int qcloud_player_dialog_video_loading = 2131165327;
  public static final int qzone_player_network_connection_failed = 2131165328;
  public static final int qzone_player_video_load_time_out = 2131165329;
  public static final int reload = 2131165333;
  public static final int see_log = 2131165334;
  public static final int send_log = 2131165335;
  public static final int send_log_by_mail = 2131165336;
  public static final int sending = 2131165337;
  public static final int succeed_to_send_log = 2131165365;
  public static final int tag_recommend = 2131165366;
  public static final int template_no_content = 2131165367;
  public static final int tin_bar_back_text = 2131165369;
  public static final int tin_bar_setting_text = 2131165370;
  public static final int tin_copy_so_failed = 2131165371;
  public static final int tin_upgrade_later = 2131165378;
  public static final int tin_upgrade_now = 2131165379;
  public static final int today = 2131165380;
  public static final int upgrade_failed = 2131165382;
  public static final int upgrade_loading = 2131165383;
  public static final int upgrade_new_version = 2131165384;
  public static final int upgrade_none = 2131165385;
  public static final int upload_no_network = 2131165386;
  public static final int upload_pause = 2131165387;
  public static final int wns_log = 2131165390;
  public static final int year = 2131165391;
  public static final int yestoday = 2131165392;
  public static final int zt_switch_content = 2131165393;
  public static final int zt_switch_title = 2131165394;

  /**
   * Runs once when the class is initialized and assigns each of the four blank finals exactly
   * once. Java rejects the class at compile time if any blank static final is left unassigned or
   * is assigned twice, so every new blank field needs its own line here. Reading any of these
   * fields through NotificationStrings starts initialization first, so readers such as the
   * fragment get the assigned value rather than the default 0.
   */
  static
  {
    backend_error = 2131165208;
    loading = 2131165278;
    no_network = 2131165302;
    notification_no_content_no_sign = 2131165305;
  }
}
