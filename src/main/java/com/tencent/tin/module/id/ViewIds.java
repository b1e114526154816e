/*
 * Groups named int constants in one holder that other code reads by name. The class has no methods
 * and no instance state. Most fields carry their value in the declaration and are compile-time
 * constants. The other 35 are blank finals that the static initializer at the end fills in. The
 * only ordering rule is Java's own: that block runs once, during class initialization, before any
 * blank final can be read, and the inline constants never depend on it.
 */
package com.tencent.tin.module.id;

/**
 * Marked final so no subclass can be declared. No constructor is written, so Java supplies a
 * public no-argument one, but an instance holds nothing because every field is static. Nothing
 * here checks that values are distinct, so a new field needs a number no other field uses; a
 * caller comparing ints could not tell two names with one value apart.
 */
public final class ViewIds {
	/**
	 * Each field given a value in its declaration is a compile-time constant, so javac copies the
	 * number into every class that reads it. A changed value reaches such a caller only after that
	 * caller is recompiled. Names are listed in ASCII order, which puts uppercase letters before
	 * the underscore and the underscore before lowercase; that is why CancelButton through
	 * WeiXinAuthButton_blank open the list.
	 */
	public static final int CancelButton = 0x7f0e01fc;
	/**
	 * The six GroupWebView names hold the consecutive values 0x7f0e02a0 (Root) to 0x7f0e02a5
	 * (Refresh), but name order scatters them: Container is 02a1, Toolbar 02a2, Back 02a3, Forward
	 * 02a4.
	 */
	public static final int GroupWebViewBack = 0x7f0e02a3;
	public static final int GroupWebViewContainer = 0x7f0e02a1;
	public static final int GroupWebViewForward = 0x7f0e02a4;
	public static final int GroupWebViewRefresh = 0x7f0e02a5;
	public static final int GroupWebViewRoot = 0x7f0e02a0;
	public static final int GroupWebViewToolbar = 0x7f0e02a2;
	/**
	 * QQAuthButton, QQAuthButton_blank, WeiXinAuthButton and WeiXinAuthButton_blank hold the
	 * unbroken run 0x7f0e01f4 to 0x7f0e01f7, one _blank partner after each button name.
	 */
	public static final int QQAuthButton = 0x7f0e01f4;
	public static final int QQAuthButton_blank = 0x7f0e01f5;
	public static final int SearchHistoryList = 0x7f0e0267;
	public static final int SearchTipsText = 0x7f0e0264;
	public static final int SearchUserResultList = 0x7f0e0266;
	/**
	 * Java names are case-sensitive, so WebViewContainer and WebViewRoot here and webview near the
	 * end are separate fields with unrelated values (0378, 0377 and 0022 in the low digits).
	 */
	public static final int WebViewContainer = 0x7f0e0378;
	public static final int WebViewRoot = 0x7f0e0377;
	public static final int WeiXinAuthButton = 0x7f0e01f6;
	public static final int WeiXinAuthButton_blank = 0x7f0e01f7;
	public static final int about_arrow = 0x7f0e00d8;
	public static final int about_icon = 0x7f0e00d6;
	public static final int about_text = 0x7f0e00d7;
	/**
	 * actionSheetCancelButton sorts ahead of action_bar because the uppercase S comes before the
	 * underscore in ASCII.
	 */
	public static final int actionSheetCancelButton = 0x7f0e00f8;
	public static final int action_bar = 0x7f0e007c;
	public static final int action_bar_activity_content = 0x7f0e0000;
	public static final int action_bar_container = 0x7f0e007b;
	public static final int action_bar_root = 0x7f0e0077;
	public static final int action_bar_spinner = 0x7f0e0001;
	public static final int action_bar_subtitle = 0x7f0e0060;
	public static final int action_bar_title = 0x7f0e005f;
	public static final int action_context_bar = 0x7f0e007d;
	public static final int action_menu_divider = 0x7f0e0002;
	public static final int action_menu_presenter = 0x7f0e0003;
	public static final int action_mode_bar = 0x7f0e0079;
	public static final int action_mode_bar_stub = 0x7f0e0078;
	public static final int action_mode_close_button = 0x7f0e0061;
	public static final int action_sever_setting = 0x7f0e0379;
	public static final int action_support = 0x7f0e037a;
	public static final int activity_chooser_view_content = 0x7f0e0062;
	public static final int addText = 0x7f0e017d;
	public static final int alertTitle = 0x7f0e006c;
	public static final int all_tag = 0x7f0e0354;
	public static final int always = 0x7f0e0050;
	public static final int arrow = 0x7f0e0258;
	/**
	 * A blank final: the static block at the end must assign it exactly once. Because it is not a
	 * compile-time constant, a caller reads it at run time, which first initializes this class. It
	 * also cannot be used as a switch case label or an annotation value. btn_all (0353), all_tag
	 * (0354) and arrow_all (0355) form one consecutive run.
	 */
	public static final int arrow_all;
	public static final int arrow_clear = 0x7f0e00c4;
	/**
	 * Gets 0x7f0e035b in the static block, right after btn_no_auto (0359) and btn_no_auto_text
	 * (035a). One run of values is thus split between an inline constant and two static-block
	 * assignments.
	 */
	public static final int arrow_no_auto;
	public static final int arrow_play = 0x7f0e00c9;
	public static final int arrow_weibo = 0x7f0e009a;
	public static final int arrow_weixin = 0x7f0e0096;
	/**
	 * Assigned 0x7f0e0358 in the static block, following btn_wifi (0356) and the inline
	 * btn_wifi_text (0357).
	 */
	public static final int arrow_wifi;
	public static final int auth_fragment_container = 0x7f0e01fa;
	public static final int avatar = 0x7f0e0155;
	/**
	 * Assigned 0x7f0e00be, between btn_profile (00bd) and nick_arrow (00bf). btn_profile_nick
	 * (00c0) closes that run.
	 */
	public static final int avatarImageView;
	public static final int background = 0x7f0e00f5;
	public static final int banner_container = 0x7f0e01e5;
	public static final int banner_network_state = 0x7f0e01e6;
	/**
	 * Assigned 0x7f0e0289 in the static block, between leftButtonArea (0288) and bar_left_button
	 * (028a).
	 */
	public static final int bar_back_button;
	public static final int bar_bottom_line = 0x7f0e01a2;
	public static final int bar_cancel_button = 0x7f0e028b;
	public static final int bar_left_button = 0x7f0e028a;
	public static final int bar_left_button_setting = 0x7f0e028c;
	public static final int bar_middle_btn = 0x7f0e0287;
	public static final int bar_more_menu = 0x7f0e0295;
	public static final int bar_refreshing_image = 0x7f0e0285;
	public static final int bar_right_button = 0x7f0e0290;
	public static final int bar_right_button_confirm = 0x7f0e0294;
	public static final int bar_right_button_editor = 0x7f0e0291;
	public static final int bar_right_button_more = 0x7f0e0296;
	public static final int bar_right_button_save = 0x7f0e0274;
	public static final int bar_right_button_share = 0x7f0e0292;
	public static final int bar_right_button_text = 0x7f0e0293;
	public static final int bar_right_create_board = 0x7f0e0297;
	/**
	 * Assigned 0x7f0e0286, well apart from bar_title_mask at 0x7f0e029a despite the shared prefix.
	 */
	public static final int bar_title;
	public static final int bar_title_mask = 0x7f0e029a;
	public static final int beginning = 0x7f0e0048;
	public static final int blankButton = 0x7f0e00eb;
	public static final int blankIcon = 0x7f0e00e7;
	public static final int blankText = 0x7f0e00ea;
	public static final int blankView = 0x7f0e009f;
	public static final int blank_loading = 0x7f0e00e9;
	public static final int blank_login = 0x7f0e00f0;
	public static final int boardInfoContainer = 0x7f0e035e;
	/**
	 * photo_cnt (016c), board_photo_cnt_icon (016d), board_photo_cnt (016e), view_cnt (016f),
	 * board_view_cnt_icon (0170) and board_view_cnt (0171) form one consecutive run, spread across
	 * the list by name.
	 */
	public static final int board_photo_cnt = 0x7f0e016e;
	public static final int board_photo_cnt_icon = 0x7f0e016d;
	public static final int board_view_cnt = 0x7f0e0171;
	public static final int board_view_cnt_icon = 0x7f0e0170;
	public static final int both = 0x7f0e0055;
	/**
	 * btn_about, about_icon, about_text and about_arrow hold 0x7f0e00d5 to 00d8, but only
	 * btn_about is a blank final.
	 */
	public static final int btn_about;
	public static final int btn_all;
	public static final int btn_cancel = 0x7f0e0205;
	/**
	 * btn_clear (00c1), clear_icon (00c2), btn_clear_text (00c3), arrow_clear (00c4) and
	 * cache_size (00c5) run in sequence. Three of them are blank finals and two are inline
	 * constants.
	 */
	public static final int btn_clear;
	public static final int btn_clear_text;
	public static final int btn_daren;
	/**
	 * Paired with the inline btn_exit_text, so btn_exit gets 00d9 from the static block and its
	 * text field sits at 00da.
	 */
	public static final int btn_exit;
	public static final int btn_exit_text = 0x7f0e00da;
	public static final int btn_help;
	/**
	 * btn_server_setting (00db), btn_see_log (00dc), btn_memory_leak (00dd), btn_template (00de)
	 * and btn_welcome (00df) are consecutive blank finals. The inline button_tmp follows at 00e0.
	 */
	public static final int btn_memory_leak;
	public static final int btn_no_auto;
	public static final int btn_no_auto_text = 0x7f0e035a;
	public static final int btn_ok = 0x7f0e0204;
	/**
	 * btn_play (00c6), play_icon (00c7), btn_play_text (00c8), arrow_play (00c9) and play_text
	 * (00ca) make one run that mixes both declaration styles.
	 */
	public static final int btn_play;
	public static final int btn_play_text = 0x7f0e00c8;
	public static final int btn_profile;
	public static final int btn_profile_nick;
	public static final int btn_report;
	public static final int btn_see_log;
	public static final int btn_server_setting;
	public static final int btn_template;
	public static final int btn_version_info;
	/**
	 * btn_weibo (0098), btn_weibo_text (0099), arrow_weibo (009a) and weibo_text (009b) follow the
	 * same four-step pattern as the weixin group just below them in value.
	 */
	public static final int btn_weibo;
	public static final int btn_weibo_text = 0x7f0e0099;
	/**
	 * btn_weixin (0094), btn_weixin_text (0095), arrow_weixin (0096) and weixin_text (0097) hold
	 * consecutive values; only btn_weixin waits for the static block.
	 */
	public static final int btn_weixin;
	public static final int btn_weixin_text = 0x7f0e0095;
	public static final int btn_welcome;
	public static final int btn_wifi;
	public static final int btn_wifi_text = 0x7f0e0357;
	public static final int buttonPanel = 0x7f0e0072;
	public static final int button_tmp = 0x7f0e00e0;
	/**
	 * Assigned 0x7f0e00c5 in the static block, the value right after arrow_clear.
	 */
	public static final int cache_size;
	public static final int cancel_btn = 0x7f0e011d;
	public static final int center = 0x7f0e004b;
	public static final int change = 0x7f0e017e;
	public static final int check_network_banner = 0x7f0e0255;
	public static final int checkbox = 0x7f0e0074;
	public static final int clearHistoryBtn = 0x7f0e025b;
	public static final int clearHistoryText = 0x7f0e025c;
	public static final int clear_icon = 0x7f0e00c2;
	public static final int collapseActionView = 0x7f0e0051;
	/**
	 * 0x7f0e0093 directly follows version_new (0092), so it closes the run that starts at
	 * version_text (008c).
	 */
	public static final int commonLine = 0x7f0e0093;
	public static final int content = 0x7f0e01b9;
	public static final int contentPanel = 0x7f0e006d;
	public static final int copy_right_text = 0x7f0e009c;
	public static final int createDate = 0x7f0e036a;
	public static final int custom = 0x7f0e0071;
	public static final int customButtonContainer = 0x7f0e00f7;
	public static final int customPanel = 0x7f0e0070;
	public static final int daren_arrow = 0x7f0e00d4;
	public static final int daren_icon = 0x7f0e00d2;
	public static final int daren_text = 0x7f0e00d3;
	public static final int decor_content_parent = 0x7f0e007a;
	public static final int default_activity_button = 0x7f0e0065;
	public static final int del = 0x7f0e017f;
	public static final int descText = 0x7f0e0158;
	public static final int dialog = 0x7f0e002d;
	public static final int dialogText = 0x7f0e0209;
	public static final int disableHome = 0x7f0e0026;
	public static final int disabled = 0x7f0e0056;
	public static final int divider = 0x7f0e017a;
	public static final int draftbox = 0x7f0e0103;
	public static final int draftboxImage = 0x7f0e028f;
	public static final int dropdown = 0x7f0e002e;
	public static final int edit = 0x7f0e018a;
	public static final int editTextIP = 0x7f0e00f2;
	public static final int editTextPort = 0x7f0e00f4;
	public static final int edit_query = 0x7f0e007e;
	public static final int edit_text = 0x7f0e0230;
	public static final int empty_button = 0x7f0e02ba;
	public static final int empty_icon = 0x7f0e02b8;
	public static final int empty_msg = 0x7f0e02b9;
	public static final int end = 0x7f0e0049;
	public static final int expand_activities_button = 0x7f0e0063;
	public static final int expanded_menu = 0x7f0e0073;
	public static final int expose = 0x7f0e0177;
	public static final int extra_input = 0x7f0e0203;
	public static final int extra_layout = 0x7f0e0202;
	public static final int first_Line = 0x7f0e0198;
	public static final int flen = 0x7f0e0175;
	public static final int fn = 0x7f0e0176;
	public static final int followBtn = 0x7f0e0156;
	public static final int footLoading = 0x7f0e0207;
	public static final int four_same = 0x7f0e0038;
	public static final int framelayout = 0x7f0e0008;
	public static final int goback = 0x7f0e037f;
	public static final int goforward = 0x7f0e037e;
	public static final int grid = 0x7f0e01b7;
	public static final int gridview = 0x7f0e0009;
	public static final int guide_video = 0x7f0e00e2;
	public static final int help_icon = 0x7f0e00cc;
	public static final int help_text = 0x7f0e00cd;
	public static final int holdonBtn = 0x7f0e00fb;
	public static final int home = 0x7f0e000a;
	public static final int homeAsUp = 0x7f0e0027;
	public static final int icon = 0x7f0e0067;
	public static final int ifRoom = 0x7f0e0052;
	public static final int image = 0x7f0e0064;
	public static final int input = 0x7f0e0201;
	public static final int input_layout = 0x7f0e0200;
	public static final int iso = 0x7f0e0179;
	public static final int item_search_user = 0x7f0e000f;
	public static final int item_touch_helper_previous_elevation = 0x7f0e0011;
	public static final int label_icon = 0x7f0e0118;
	public static final int lbs_icon = 0x7f0e018c;
	public static final int leftButtonArea = 0x7f0e0288;
	public static final int leftLine = 0x7f0e0365;
	public static final int left_bottom = 0x7f0e004c;
	public static final int left_mask = 0x7f0e0299;
	public static final int left_top = 0x7f0e004d;
	public static final int lens = 0x7f0e0178;
	public static final int listMode = 0x7f0e0023;
	public static final int list_item = 0x7f0e0066;
	public static final int loadingImage = 0x7f0e0186;
	public static final int loadingdialogRoot = 0x7f0e0206;
	public static final int loginPanel = 0x7f0e01ef;
	public static final int login_anony_explore_into = 0x7f0e01f9;
	public static final int login_bg = 0x7f0e01ee;
	public static final int login_button_layout = 0x7f0e01f3;
	public static final int login_name = 0x7f0e01f1;
	public static final int login_pattern = 0x7f0e01f0;
	public static final int login_popup_title = 0x7f0e01fb;
	public static final int login_progress = 0x7f0e01f8;
	public static final int login_slogan = 0x7f0e01f2;
	public static final int logo = 0x7f0e008b;
	public static final int mContainer = 0x7f0e00f6;
	public static final int make = 0x7f0e0173;
	public static final int message = 0x7f0e01ba;
	public static final int middle = 0x7f0e004a;
	public static final int mod = 0x7f0e0174;
	public static final int more_hint = 0x7f0e01d4;
	/**
	 * Assigned 0x7f0e0090 in the static block, inside the run from version_text (008c) to
	 * version_new (0092).
	 */
	public static final int msg_setting_status;
	public static final int multiply = 0x7f0e005a;
	public static final int mvContainer = 0x7f0e035c;
	public static final int mvView = 0x7f0e035d;
	public static final int navigation_exlpore = 0x7f0e00ef;
	public static final int navigation_new_story_add = 0x7f0e00ed;
	public static final int navigation_new_story_story = 0x7f0e00ee;
	public static final int negativeButton = 0x7f0e01bb;
	public static final int network_info = 0x7f0e0199;
	public static final int network_state_text = 0x7f0e0257;
	public static final int neutralButton = 0x7f0e01bc;
	public static final int never = 0x7f0e0053;
	public static final int nickName = 0x7f0e0157;
	public static final int nickNameHistory = 0x7f0e0259;
	public static final int nick_arrow = 0x7f0e00bf;
	public static final int nodata_empty_button = 0x7f0e034f;
	public static final int nodata_empty_icon = 0x7f0e034d;
	public static final int nodata_empty_msg = 0x7f0e034e;
	public static final int none = 0x7f0e0028;
	public static final int noob_pic = 0x7f0e0182;
	public static final int noob_pic_container = 0x7f0e0181;
	public static final int noob_pointer = 0x7f0e0180;
	public static final int normal = 0x7f0e0024;
	public static final int numContainer = 0x7f0e0362;
	public static final int numInfo = 0x7f0e0361;
	public static final int one_big_three_small = 0x7f0e0039;
	public static final int outbox = 0x7f0e0102;
	public static final int outboxImage = 0x7f0e028e;
	public static final int parentPanel = 0x7f0e0069;
	public static final int photo_cnt = 0x7f0e016c;
	public static final int picNum = 0x7f0e0363;
	public static final int playBtn = 0x7f0e0367;
	public static final int playVideo = 0x7f0e017c;
	public static final int play_icon = 0x7f0e00c7;
	/**
	 * Assigned 0x7f0e00ca, the last value of the play group that starts at btn_play.
	 */
	public static final int play_text;
	public static final int positiveButton = 0x7f0e01bd;
	public static final int profile_new_story = 0x7f0e00ec;
	public static final int progress = 0x7f0e015c;
	public static final int progress_circular = 0x7f0e0013;
	public static final int progress_horizontal = 0x7f0e0014;
	public static final int ptr_background = 0x7f0e0184;
	public static final int ptr_text = 0x7f0e0185;
	public static final int pullDownFromTop = 0x7f0e0057;
	public static final int pullUpFromBottom = 0x7f0e0058;
	public static final int pull_to_refresh_divider = 0x7f0e01b6;
	public static final int pull_to_refresh_header = 0x7f0e01b1;
	public static final int pull_to_refresh_image = 0x7f0e01b5;
	public static final int pull_to_refresh_image_frame = 0x7f0e01b4;
	public static final int pull_to_refresh_sub_text = 0x7f0e01b3;
	public static final int pull_to_refresh_text = 0x7f0e01b2;
	public static final int qcloud_player_action_btn = 0x7f0e01cb;
	public static final int qcloud_player_back_text = 0x7f0e01ca;
	public static final int qcloud_player_brightness_controller = 0x7f0e01d0;
	public static final int qcloud_player_brightness_controller_container = 0x7f0e01cf;
	public static final int qcloud_player_duration = 0x7f0e01c1;
	public static final int qcloud_player_full_screen_btn = 0x7f0e01c3;
	public static final int qcloud_player_loading = 0x7f0e01cc;
	public static final int qcloud_player_mediacontroller_progress = 0x7f0e01c0;
	public static final int qcloud_player_pause_btn = 0x7f0e01be;
	public static final int qcloud_player_select_stream_container = 0x7f0e01d1;
	public static final int qcloud_player_select_streams_btn = 0x7f0e01c2;
	public static final int qcloud_player_select_streams_list = 0x7f0e01d2;
	public static final int qcloud_player_settings_container = 0x7f0e01cd;
	public static final int qcloud_player_stream_name = 0x7f0e01c5;
	public static final int qcloud_player_time_current = 0x7f0e01bf;
	public static final int qcloud_player_title_bar = 0x7f0e01c9;
	public static final int qcloud_player_video_surface = 0x7f0e01c8;
	public static final int qcloud_player_video_surface_container = 0x7f0e01c7;
	public static final int qcloud_player_volume_controller = 0x7f0e01ce;
	public static final int qzone_player_switch_landscape_btn = 0x7f0e01c4;
	public static final int qzone_video_view = 0x7f0e029b;
	public static final int radio = 0x7f0e0076;
	public static final int radiobutton = 0x7f0e01d3;
	public static final int real_content = 0x7f0e0015;
	public static final int refreshpage = 0x7f0e037d;
	public static final int report_icon = 0x7f0e00cf;
	public static final int report_text = 0x7f0e00d0;
	public static final int rightButtonArea = 0x7f0e028d;
	public static final int rightLine = 0x7f0e0366;
	public static final int right_bottom = 0x7f0e004e;
	public static final int right_mask = 0x7f0e0298;
	public static final int right_top = 0x7f0e004f;
	public static final int root = 0x7f0e01fd;
	public static final int root_frame_layout = 0x7f0e00e1;
	public static final int root_layout = 0x7f0e022f;
	public static final int screen = 0x7f0e005b;
	/**
	 * scrollView and scrollview differ only in case and hold different values (006e and 0017 in
	 * the low digits). ASCII order puts the uppercase V first.
	 */
	public static final int scrollView = 0x7f0e006e;
	public static final int scrollview = 0x7f0e0017;
	/**
	 * searchBar (025e) and search_bar (007f) are distinct fields. Likewise searchview (025d) is
	 * unrelated to any search_ name by value.
	 */
	public static final int searchBar = 0x7f0e025e;
	public static final int searchDeleteIcon = 0x7f0e0262;
	public static final int searchHistoryFooter = 0x7f0e025a;
	public static final int searchIcon = 0x7f0e0260;
	public static final int searchTipsView = 0x7f0e0263;
	public static final int search_badge = 0x7f0e0080;
	public static final int search_bar = 0x7f0e007f;
	public static final int search_button = 0x7f0e0081;
	public static final int search_close_btn = 0x7f0e0086;
	public static final int search_edit_frame = 0x7f0e0082;
	public static final int search_go_btn = 0x7f0e0088;
	public static final int search_mag_icon = 0x7f0e0083;
	public static final int search_plate = 0x7f0e0084;
	public static final int search_src_text = 0x7f0e0085;
	public static final int search_voice_btn = 0x7f0e0089;
	public static final int searchbarcancel = 0x7f0e0261;
	public static final int searchbartext = 0x7f0e025f;
	public static final int searchtipsline = 0x7f0e0265;
	public static final int searchview = 0x7f0e025d;
	public static final int select_dialog_listview = 0x7f0e008a;
	public static final int sgv = 0x7f0e0018;
	public static final int shortcut = 0x7f0e0075;
	public static final int shoufa_logo = 0x7f0e0271;
	public static final int show = 0x7f0e018b;
	public static final int showCustom = 0x7f0e0029;
	public static final int showHome = 0x7f0e002a;
	public static final int showTitle = 0x7f0e002b;
	public static final int single_pic = 0x7f0e003a;
	public static final int skip_button = 0x7f0e00e3;
	public static final int splash_bg = 0x7f0e0268;
	public static final int splash_logo = 0x7f0e026a;
	public static final int splash_panel = 0x7f0e0269;
	public static final int splash_slogan = 0x7f0e026b;
	/**
	 * splash_slogan takes 026b, and splash_slogan_1 to splash_slogan_5 continue it through 0270 in
	 * numeric order.
	 */
	public static final int splash_slogan_1 = 0x7f0e026c;
	public static final int splash_slogan_2 = 0x7f0e026d;
	public static final int splash_slogan_3 = 0x7f0e026e;
	public static final int splash_slogan_4 = 0x7f0e026f;
	public static final int splash_slogan_5 = 0x7f0e0270;
	public static final int split_action_bar = 0x7f0e0019;
	public static final int src_atop = 0x7f0e005c;
	public static final int src_in = 0x7f0e005d;
	public static final int src_over = 0x7f0e005e;
	public static final int submit_area = 0x7f0e0087;
	public static final int support_contact_edit = 0x7f0e0273;
	public static final int support_content_edit = 0x7f0e0272;
	public static final int support_post = 0x7f0e037c;
	public static final int tabMode = 0x7f0e0025;
	/**
	 * The tab values interleave. tab_0 with its _img and _text holds 01d5 to 01d7, and tab_1 holds
	 * 01d8 to 01da. Then tab_middle and its three variants take 01db to 01de, tab_2 takes 01df to
	 * 01e1 and tab_3 takes 01e2 to 01e4.
	 */
	public static final int tab_0 = 0x7f0e01d5;
	public static final int tab_0_img = 0x7f0e01d6;
	public static final int tab_0_text = 0x7f0e01d7;
	public static final int tab_1 = 0x7f0e01d8;
	public static final int tab_1_img = 0x7f0e01d9;
	public static final int tab_1_text = 0x7f0e01da;
	public static final int tab_2 = 0x7f0e01df;
	public static final int tab_2_img = 0x7f0e01e0;
	public static final int tab_2_text = 0x7f0e01e1;
	public static final int tab_3 = 0x7f0e01e2;
	public static final int tab_3_img = 0x7f0e01e3;
	public static final int tab_3_text = 0x7f0e01e4;
	public static final int tab_middle = 0x7f0e01db;
	/**
	 * The numbered tab_middle fields count down in value: tab_middle_1 is 01de, tab_middle_2 is
	 * 01dd and tab_middle_3 is 01dc.
	 */
	public static final int tab_middle_1 = 0x7f0e01de;
	public static final int tab_middle_2 = 0x7f0e01dd;
	public static final int tab_middle_3 = 0x7f0e01dc;
	public static final int tagView = 0x7f0e013b;
	public static final int template_image_holder = 0x7f0e001c;
	public static final int text = 0x7f0e02ae;
	public static final int textContainer = 0x7f0e00e8;
	public static final int textSpacerNoButtons = 0x7f0e006f;
	public static final int textViewIP = 0x7f0e00f1;
	public static final int textViewPort = 0x7f0e00f3;
	public static final int three_horizonal = 0x7f0e003b;
	public static final int time_picker = 0x7f0e01ff;
	public static final int tipsBG = 0x7f0e00f9;
	public static final int tipsMessage = 0x7f0e00fa;
	public static final int tips_layout = 0x7f0e01fe;
	public static final int title = 0x7f0e0068;
	public static final int titleEditText = 0x7f0e0360;
	public static final int titleText = 0x7f0e035f;
	/**
	 * Assigned 0x7f0e01a5 in the static block, unrelated to title_container (01b8) or
	 * title_template (006b).
	 */
	public static final int title_bar;
	public static final int title_container = 0x7f0e01b8;
	public static final int title_template = 0x7f0e006b;
	public static final int topPanel = 0x7f0e006a;
	public static final int up = 0x7f0e001f;
	public static final int updateBtn = 0x7f0e00fc;
	public static final int uploadDialogImage = 0x7f0e0208;
	public static final int useLogo = 0x7f0e002c;
	public static final int userAvatar = 0x7f0e0342;
	public static final int userInfo = 0x7f0e0368;
	public static final int userNickname = 0x7f0e0369;
	/**
	 * Assigned 0x7f0e009d, one past the inline copy_right_text (009c).
	 */
	public static final int user_protocol_text;
	public static final int version_arrow = 0x7f0e008f;
	/**
	 * version_info (0091) and version_new (0092) are blank finals sitting next to the inline
	 * version_tag (008e) and version_arrow (008f).
	 */
	public static final int version_info;
	public static final int version_new;
	public static final int version_tag = 0x7f0e008e;
	/**
	 * Assigned 0x7f0e008c, the lowest value in the version run, followed by btn_version_info at
	 * 008d.
	 */
	public static final int version_text;
	public static final int victim = 0x7f0e017b;
	public static final int videoNum = 0x7f0e0364;
	public static final int video_container = 0x7f0e01c6;
	public static final int viewNum = 0x7f0e0152;
	public static final int view_cnt = 0x7f0e016f;
	public static final int viewpager = 0x7f0e0021;
	public static final int warning_icon = 0x7f0e0256;
	/**
	 * webview (0022) sorts after warning_icon and before weibo_text by name, while its value sits
	 * far below both.
	 */
	public static final int webview = 0x7f0e0022;
	public static final int weibo_text = 0x7f0e009b;
	public static final int weixin_text = 0x7f0e0097;
	public static final int withText = 0x7f0e0054;
	public static final int wrap_content = 0x7f0e0059;

	static {
		// Runs once when the class is initialized and assigns each of the 35 blank finals above
		// exactly once. Java rejects the class if any blank final is left unassigned or assigned
		// twice. Every right-hand side is a literal and none reads another field, so the order of
		// these lines has no effect.
		arrow_all = 0x7f0e0355;
		arrow_no_auto = 0x7f0e035b;
		arrow_wifi = 0x7f0e0358;
		avatarImageView = 0x7f0e00be;
		bar_back_button = 0x7f0e0289;
		bar_title = 0x7f0e0286;
		btn_about = 0x7f0e00d5;
		btn_all = 0x7f0e0353;
		btn_clear = 0x7f0e00c1;
		btn_clear_text = 0x7f0e00c3;
		btn_daren = 0x7f0e00d1;
		btn_exit = 0x7f0e00d9;
		btn_help = 0x7f0e00cb;
		btn_memory_leak = 0x7f0e00dd;
		btn_no_auto = 0x7f0e0359;
		btn_play = 0x7f0e00c6;
		btn_profile = 0x7f0e00bd;
		btn_profile_nick = 0x7f0e00c0;
		btn_report = 0x7f0e00ce;
		btn_see_log = 0x7f0e00dc;
		// Keep each assignment here matched to its blank final above. A field declared without a
		// value but missing from this block fails to compile, and so does a field given a value in
		// its declaration that is also assigned here.
		btn_server_setting = 0x7f0e00db;
		btn_template = 0x7f0e00de;
		btn_version_info = 0x7f0e008d;
		btn_weibo = 0x7f0e0098;
		btn_weixin = 0x7f0e0094;
		btn_welcome = 0x7f0e00df;
		btn_wifi = 0x7f0e0356;
		cache_size = 0x7f0e00c5;
		msg_setting_status = 0x7f0e0090;
		play_text = 0x7f0e00ca;
		title_bar = 0x7f0e01a5;
		user_protocol_text = 0x7f0e009d;
		version_info = 0x7f0e0091;
		version_new = 0x7f0e0092;
		// The last assignment. After this block finishes, all 35 blank finals hold their values,
		// and every read by other code sees the numbers shown.
		version_text = 0x7f0e008c;
	}
}
