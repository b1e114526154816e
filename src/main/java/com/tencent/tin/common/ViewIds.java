/*
 * Gives fixed int values to view names as compile-time constants, so code that reads one compiles
 * the number in and a changed value takes effect only after that code is rebuilt. The fields stand
 * alone: nothing here reads them, they share no state, and no call order applies. Every value
 * shares the leading digits 0x7f0e0, so the comments below cite only the last three hex digits.
 * Some names differ only in letter case or underscores and hold different values, and several
 * names recur in the layout constant class with other values, so a field must be picked by its
 * exact spelling and owning class.
 */
package com.tencent.tin.common;

public final class ViewIds {
	
	/**
	 * blank_login (0f0) ends a run that starts at blankIcon (0e7). Between them are textContainer,
	 * blank_loading, blankText, blankButton, profile_new_story and the three navigation fields,
	 * with each value used once.
	 */
	public static final int blank_login = 0x7f0e00f0;
	/**
	 * outbox and draftbox sit on consecutive values, 102 and 103.
	 */
	public static final int outbox = 0x7f0e0102;
	public static final int draftbox = 0x7f0e0103;
	/**
	 * avatar, followBtn, nickName and descText take 155 to 158 in that value order, even though
	 * followBtn is declared after nickName.
	 */
	public static final int avatar = 0x7f0e0155;
	public static final int nickName = 0x7f0e0157;
	public static final int followBtn = 0x7f0e0156;
	public static final int descText = 0x7f0e0158;
	public static final int profile_new_story = 0x7f0e00ec;

	/**
	 * tipsBG (0f9) is one above actionSheetCancelButton even though it is declared first. Together
	 * with background, mContainer, customButtonContainer, tipsMessage, holdonBtn and updateBtn
	 * further down, they fill 0f5 to 0fc.
	 */
	public static final int tipsBG = 0x7f0e00f9;
	public static final int actionSheetCancelButton = 0x7f0e00f8;

	public static final int nickNameHistory = 0x7f0e0259;

	/**
	 * WebViewRoot and WebViewContainer sit on consecutive values. The six Group web view fields
	 * fill 2a0 to 2a5, with Container (2a1) below Toolbar (2a2) despite the declared order.
	 */
	public static final int WebViewRoot = 0x7f0e0377;
	public static final int WebViewContainer = 0x7f0e0378;
	public static final int GroupWebViewRoot = 0x7f0e02a0;
	public static final int GroupWebViewToolbar = 0x7f0e02a2;
	public static final int GroupWebViewContainer = 0x7f0e02a1;
	public static final int GroupWebViewBack = 0x7f0e02a3;
	public static final int GroupWebViewForward = 0x7f0e02a4;
	public static final int GroupWebViewRefresh = 0x7f0e02a5;
	
	/**
	 * SearchUserResultList (266) is one below SearchHistoryList (267) even though it is declared
	 * after it. searchtipsline, further down, takes 265.
	 */
	public static final int SearchTipsText = 0x7f0e0264;
	public static final int SearchHistoryList = 0x7f0e0267;
	public static final int SearchUserResultList = 0x7f0e0266;

	/**
	 * goback, goforward and refreshpage (further down) go down in value as the file goes down:
	 * 37f, 37e, 37d.
	 */
	public static final int goback = 0x7f0e037f;
	public static final int goforward = 0x7f0e037e;

	public static final int refreshpage = 0x7f0e037d;
	public static final int noob_pointer = 0x7f0e0180;

	/**
	 * searchBar here (25e) and search_bar further down (07f) are different fields that differ only
	 * in case and underscore.
	 */
	public static final int searchBar = 0x7f0e025e;

	/**
	 * searchbartext, searchIcon, searchbarcancel and searchDeleteIcon take 25f to 262 in that
	 * value order, so the declared order swaps the middle two.
	 */
	public static final int searchbartext = 0x7f0e025f;
	public static final int searchbarcancel = 0x7f0e0261;
	public static final int searchIcon = 0x7f0e0260;
	public static final int searchDeleteIcon = 0x7f0e0262;

	/**
	 * searchTipsView (263) and SearchTipsText (264) carry on directly from searchDeleteIcon.
	 */
	public static final int searchTipsView = 0x7f0e0263;

	/**
	 * searchHistoryFooter, clearHistoryBtn, clearHistoryText and searchview take 25a to 25d.
	 * nickNameHistory (259) and arrow (258) sit just below them.
	 */
	public static final int clearHistoryBtn = 0x7f0e025b;
	public static final int clearHistoryText = 0x7f0e025c;
	public static final int searchHistoryFooter = 0x7f0e025a;
	public static final int searchview = 0x7f0e025d;

	/**
	 * These title bar fields, together with bar_cancel_button, outboxImage, draftboxImage and the
	 * three mask fields declared later, fill every value from 286 to 29a with no gap. A new value
	 * in that range would share a number with one of them.
	 */
	public static final int bar_back_button = 0x7f0e0289;
	public static final int bar_left_button = 0x7f0e028a;
	public static final int bar_left_button_setting = 0x7f0e028c;
	public static final int leftButtonArea = 0x7f0e0288;
	public static final int bar_title = 0x7f0e0286;
	public static final int bar_middle_btn = 0x7f0e0287;
	/**
	 * This video view field takes 29b, the value right after bar_title_mask.
	 */
	public static final int qzone_video_view = 0x7f0e029b;
	public static final int bar_more_menu = 0x7f0e0295;
	public static final int bar_right_button_share = 0x7f0e0292;
	public static final int bar_right_button_text = 0x7f0e0293;
	public static final int bar_right_button_editor = 0x7f0e0291;
	public static final int bar_right_button_confirm = 0x7f0e0294;
	public static final int bar_right_button_more = 0x7f0e0296;
	public static final int rightButtonArea = 0x7f0e028d;

	/**
	 * 0x7F0E0297 is written in upper case. That does not change the value, which is the one after
	 * bar_right_button_more (296).
	 */
	public static final int bar_right_create_board = 0x7F0E0297;
	public static final int bar_right_button = 0x7f0e0290;
	public static final int blankView = 0x7f0e009f;

	/**
	 * leftLine (365) is one below rightLine, the reverse of the declared order.
	 */
	public static final int rightLine = 0x7f0e0366;
	public static final int leftLine = 0x7f0e0365;


	public static final int textContainer = 0x7f0e00e8;
	public static final int noob_pic_container = 0x7f0e0181;
	public static final int loadingImage = 0x7f0e0186;
	public static final int progress = 0x7f0e015c;
	public static final int label_icon = 0x7f0e0118;

	/**
	 * make through del cover 173 to 17f, each value used once. noob_pointer, noob_pic_container
	 * and noob_pic continue the run to 182. The declared order follows neither the names nor the
	 * values.
	 */
	public static final int noob_pic = 0x7f0e0182;
	public static final int first_Line = 0x7f0e0198;
	public static final int playVideo = 0x7f0e017c;
	public static final int addText = 0x7f0e017d;
	public static final int change = 0x7f0e017e;
	public static final int del = 0x7f0e017f;
	public static final int divider = 0x7f0e017a;
	public static final int expose = 0x7f0e0177;
	public static final int flen = 0x7f0e0175;
	public static final int fn = 0x7f0e0176;
	public static final int iso = 0x7f0e0179;
	public static final int lens = 0x7f0e0178;
	public static final int make =0x7f0e0173;
	public static final int mod = 0x7f0e0174;
	public static final int victim = 0x7f0e017b;

	/**
	 * edit (18a) is one below show, and lbs_icon (18c) one above it.
	 */
	public static final int show = 0x7f0e018b;
	public static final int edit = 0x7f0e018a;
	public static final int lbs_icon = 0x7F0E018C;

	/**
	 * network_info has the same name as a field in the layout constant class, but the values
	 * differ.
	 */
	public static final int network_info = 0x7f0e0199;
	/**
	 * video_container (1c6) and the switch button at 1c4 belong to the number run that the player
	 * control fields fill further down.
	 */
	public static final int video_container = 0x7f0e01c6;
	public static final int qzone_player_switch_landscape_btn = 0x7f0e01c4;

	public static final int text = 0x7f0e02ae;
	public static final int radiobutton = 0x7f0e01d3;
	public static final int blankText = 0x7f0e00ea;
	public static final int real_content = 0x7f0e0015;
	/**
	 * tab_middle to tab_middle_1 take 1db to 1de, but the numbered names count down as the values
	 * rise: tab_middle_3 is the lowest and tab_middle_1 the highest.
	 */
	public static final int tab_middle = 0x7f0e01db;
	public static final int tab_middle_3 = 0x7f0e01dc;
	public static final int tab_middle_2 = 0x7f0e01dd;
	public static final int tab_middle_1 = 0x7f0e01de;

	/**
	 * Each tab index has its container, image and text on three consecutive values in that order.
	 * For example, tab_0 is 1d5, tab_0_img is 1d6 and tab_0_text is 1d7. tab_2 starts at 1df,
	 * after the tab_middle run, and banner_container (1e5) follows tab_3_text (1e4).
	 */
	public static final int tab_0_img = 0x7f0e01d6;
	public static final int tab_1_img = 0x7f0e01d9;
	public static final int tab_2_img = 0x7f0e01e0;
	public static final int tab_3_img = 0x7f0e01e3;
	public static final int tab_0_text = 0x7f0e01d7;
	public static final int tab_1_text = 0x7f0e01da;
	public static final int tab_2_text = 0x7f0e01e1;
	public static final int tab_3_text = 0x7f0e01e4;
	/**
	 * The three navigation fields go down in value as the file goes down: 0ef, 0ee, 0ed.
	 */
	public static final int navigation_exlpore = 0x7f0e00ef;
	public static final int navigation_new_story_story = 0x7f0e00ee;
	public static final int navigation_new_story_add = 0x7f0e00ed;
	public static final int message = 0x7f0e01ba;
	public static final int tab_0 = 0x7f0e01d5;
	public static final int tab_1 = 0x7f0e01d8;
	public static final int tab_2 = 0x7f0e01df;
	public static final int tab_3 = 0x7f0e01e2;
	public static final int title_container = 0x7f0e01b8;
	public static final int bar_bottom_line = 0x7f0e01a2;

	public static final int viewNum = 0x7f0e0152;
	/**
	 * The empty and nodata_empty groups each take three consecutive values in icon, msg, button
	 * order: 2b8 to 2ba and 34d to 34f.
	 */
	public static final int empty_icon = 0x7f0e02b8;
	public static final int empty_msg = 0x7f0e02b9;
	public static final int empty_button = 0x7f0e02ba;
	public static final int nodata_empty_icon = 0x7f0e034d;
	public static final int nodata_empty_msg = 0x7f0e034e;
	public static final int nodata_empty_button = 0x7f0e034f;
	public static final int tagView = 0x7f0e013b;

	/**
	 * search_bar through search_voice_btn, skipping icon (067), fill 07f to 089 in that value
	 * order. select_dialog_listview takes the next value, 08a.
	 */
	public static final int search_badge = 0x7f0e0080;
	public static final int search_bar = 0x7f0e007f;
	public static final int search_button = 0x7f0e0081;
	public static final int search_edit_frame = 0x7f0e0082;
	public static final int search_mag_icon = 0x7f0e0083;
	public static final int search_plate = 0x7f0e0084;
	public static final int search_src_text = 0x7f0e0085;
	public static final int search_close_btn = 0x7f0e0086;
	public static final int submit_area = 0x7f0e0087;
	public static final int search_go_btn = 0x7f0e0088;
	public static final int icon = 0x7f0e0067;
	public static final int search_voice_btn = 0x7f0e0089;
	public static final int button_tmp = 0x7f0e00e0;
	
	/**
	 * progress_circular, progress_horizontal and real_content sit on 013 to 015. The field named
	 * progress (15c) is a separate constant.
	 */
	public static final int progress_circular = 0x7f0e0013;

	/**
	 * These four fill 038 to 03b, but not in the declared order: four_same is the lowest and
	 * three_horizonal the highest.
	 */
	public static final int single_pic = 0x7f0E003A;
	public static final int three_horizonal = 0x7f0E003B;
	public static final int one_big_three_small = 0x7f0E0039;
	public static final int four_same = 0x7f0E0038;

	public static final int template_image_holder = 0x7f0e001c;

	public static final int alertTitle = 0x7f0e006c;

	/**
	 * content (1b9) sits between title_container (1b8) and message (1ba). The three dialog button
	 * fields follow at 1bb to 1bd.
	 */
	public static final int content = 0x7f0e01b9;
	/**
	 * photo_cnt, board_photo_cnt_icon, board_photo_cnt, view_cnt, board_view_cnt_icon and
	 * board_view_cnt fill 16c to 171.
	 */
	public static final int photo_cnt = 0x7f0e016c;
	public static final int view_cnt = 0x7f0e016f;

	public static final int editTextIP = 0x7f0e00f2;

	public static final int footLoading = 0x7f0e0207;

	public static final int loadingdialogRoot = 0x7f0E0206;

	/**
	 * From root (1fd) through dialogText (209), every value is used once: tips_layout,
	 * time_picker, the input fields, btn_ok, btn_cancel, loadingdialogRoot, footLoading and
	 * uploadDialogImage all fall between them, though they are spread across the file.
	 */
	public static final int input_layout = 0x7f0E0200;
	public static final int input = 0x7f0E0201;
	public static final int extra_input = 0x7f0E0203;
	public static final int tips_layout = 0x7f0E01FE;

	/**
	 * With title_template, alertTitle and custom declared elsewhere, these panels fill 069 to 072
	 * with no gap. scrollView here (06e) and scrollview further down (017) differ only in case.
	 */
	public static final int topPanel = 0x7f0e006a;
	public static final int parentPanel = 0x7f0e0069;
	public static final int contentPanel = 0x7f0e006d;
	public static final int scrollView = 0x7f0e006e;
	public static final int textSpacerNoButtons = 0x7f0e006f;
	public static final int buttonPanel = 0x7f0e0072;
	public static final int customPanel = 0x7f0e0070;
	public static final int customButtonContainer = 0x7f0e00f7;

	/**
	 * textViewIP, editTextIP, textViewPort and editTextPort hold 0f1 to 0f4 in that order, though
	 * the file declares them in a different sequence.
	 */
	public static final int textViewPort = 0x7f0e00f3;
	public static final int textViewIP = 0x7f0e00f1;

	/**
	 * The player control fields, with video_container, the switch button, radiobutton and
	 * more_hint, fill 1be to 1d4 with no gap.
	 */
	public static final int qcloud_player_select_streams_list = 0x7f0e01d2;
	public static final int qcloud_player_time_current = 0x7f0e01bf;
	public static final int qcloud_player_duration = 0x7f0e01c1;
	public static final int qcloud_player_mediacontroller_progress = 0x7f0e01c0;
	public static final int qcloud_player_video_surface = 0x7f0e01c8;
	public static final int qcloud_player_pause_btn = 0x7f0e01be;

	public static final int qcloud_player_select_streams_btn = 0x7f0e01c2;
	public static final int qcloud_player_full_screen_btn = 0x7f0e01c3;
	public static final int qcloud_player_stream_name = 0x7f0e01c5;
	public static final int qcloud_player_loading = 0x7f0e01cc;

	/**
	 * Literals such as 0x7F0e01ce mix cases within one number, which gives the same value as the
	 * all-lower-case form.
	 */
	public static final int qcloud_player_volume_controller = 0x7F0e01ce;
	public static final int qcloud_player_select_stream_container = 0x7F0e01d1;
	public static final int qcloud_player_settings_container = 0x7F0e01cd;
	public static final int qcloud_player_brightness_controller = 0x7F0e01d0;
	public static final int qcloud_player_brightness_controller_container = 0x7F0e01cf;
	public static final int qcloud_player_title_bar = 0x7F0e01c9;
	public static final int qcloud_player_video_surface_container = 0x7F0e01c7;
	public static final int qcloud_player_back_text = 0x7F0e01ca;
	public static final int qcloud_player_action_btn = 0x7F0e01cb;

	/**
	 * support_post (37c) is one below refreshpage. support_content_edit and support_contact_edit
	 * (272, 273) sit just below bar_right_button_save (274).
	 */
	public static final int support_post = 0x7F0E037C;
	public static final int btn_ok = 0x7F0E0204;
	public static final int btn_cancel = 0x7F0E0205;
	public static final int time_picker = 0x7F0E01FF;
	public static final int support_content_edit = 0x7F0E0272;
	public static final int support_contact_edit = 0x7F0E0273;

	/**
	 * From here to the end of the class, fields are declared in ascending name order by character
	 * code, not in value order. Upper-case letters sort before the underscore, and the underscore
	 * before lower-case letters, so blankButton precedes blank_loading. A field's neighbours in
	 * this list are not its numeric neighbours: action_bar is 07c, but action_bar_activity_content
	 * just after it is 000.
	 */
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
	public static final int activity_chooser_view_content = 0x7f0e0062;
	/**
	 * always (050), collapseActionView, ifRoom, never and withText fill 050 to 054, with always
	 * and collapseActionView first.
	 */
	public static final int always = 0x7f0e0050;
	public static final int arrow = 0x7f0e0258;
	public static final int background = 0x7f0e00f5;
	public static final int banner_container = 0x7f0e01e5;
	public static final int banner_network_state = 0x7f0e01e6;
	public static final int bar_cancel_button = 0x7f0e028b;
	public static final int bar_refreshing_image = 0x7f0e0285;
	public static final int bar_right_button_save = 0x7f0e0274;
	public static final int bar_title_mask = 0x7f0e029a;
	/**
	 * beginning, end and middle take 048 to 04a. center, left_bottom, left_top, right_bottom and
	 * right_top follow at 04b to 04f.
	 */
	public static final int beginning = 0x7f0e0048;
	public static final int blankButton = 0x7f0e00eb;
	public static final int blankIcon = 0x7f0e00e7;
	public static final int blank_loading = 0x7f0e00e9;
	/**
	 * Fields from mvContainer (35c) through createDate (36a), including the title, count, line,
	 * play and user fields, fill that range with each value used once.
	 */
	public static final int boardInfoContainer = 0x7f0e035e;
	public static final int board_photo_cnt = 0x7f0e016e;
	public static final int board_photo_cnt_icon = 0x7f0e016d;
	public static final int board_view_cnt = 0x7f0e0171;
	public static final int board_view_cnt_icon = 0x7f0e0170;
	public static final int both = 0x7f0e0055;
	public static final int cancel_btn = 0x7f0e011d;
	public static final int center = 0x7f0e004b;
	/**
	 * check_network_banner, warning_icon, network_state_text and arrow take 255 to 258 in that
	 * order.
	 */
	public static final int check_network_banner = 0x7f0e0255;
	public static final int checkbox = 0x7f0e0074;
	public static final int collapseActionView = 0x7f0e0051;
	public static final int createDate = 0x7f0e036a;
	public static final int custom = 0x7f0e0071;
	public static final int decor_content_parent = 0x7f0e007a;
	public static final int default_activity_button = 0x7f0e0065;
	public static final int dialog = 0x7f0e002d;
	public static final int dialogText = 0x7f0e0209;
	/**
	 * disableHome through dropdown fill 026 to 02e, with homeAsUp, none, the three show fields,
	 * useLogo and dialog between them. listMode, normal and tabMode sit just below at 023 to 025.
	 */
	public static final int disableHome = 0x7f0e0026;
	public static final int disabled = 0x7f0e0056;
	public static final int draftboxImage = 0x7f0e028f;
	public static final int dropdown = 0x7f0e002e;
	public static final int editTextPort = 0x7f0e00f4;
	public static final int edit_query = 0x7f0e007e;
	public static final int end = 0x7f0e0049;
	public static final int expand_activities_button = 0x7f0e0063;
	public static final int expanded_menu = 0x7f0e0073;
	public static final int extra_layout = 0x7f0e0202;
	public static final int framelayout = 0x7f0e0008;
	public static final int grid = 0x7f0e01b7;
	public static final int gridview = 0x7f0e0009;
	public static final int holdonBtn = 0x7f0e00fb;
	public static final int home = 0x7f0e000a;
	public static final int homeAsUp = 0x7f0e0027;
	public static final int ifRoom = 0x7f0e0052;
	public static final int image = 0x7f0e0064;
	public static final int item_search_user = 0x7f0e000f;
	public static final int item_touch_helper_previous_elevation = 0x7f0e0011;
	public static final int left_bottom = 0x7f0e004c;
	public static final int left_mask = 0x7f0e0299;
	public static final int left_top = 0x7f0e004d;
	public static final int listMode = 0x7f0e0023;
	public static final int list_item = 0x7f0e0066;
	public static final int mContainer = 0x7f0e00f6;
	public static final int middle = 0x7f0e004a;
	public static final int more_hint = 0x7f0e01d4;
	public static final int multiply = 0x7f0e005a;
	public static final int mvContainer = 0x7f0e035c;
	public static final int mvView = 0x7f0e035d;
	public static final int negativeButton = 0x7f0e01bb;
	public static final int network_state_text = 0x7f0e0257;
	public static final int neutralButton = 0x7f0e01bc;
	public static final int never = 0x7f0e0053;
	public static final int none = 0x7f0e0028;
	public static final int normal = 0x7f0e0024;
	public static final int numContainer = 0x7f0e0362;
	public static final int numInfo = 0x7f0e0361;
	public static final int outboxImage = 0x7f0e028e;
	public static final int picNum = 0x7f0e0363;
	public static final int playBtn = 0x7f0e0367;
	public static final int positiveButton = 0x7f0e01bd;
	public static final int progress_horizontal = 0x7f0e0014;
	public static final int ptr_background = 0x7f0e0184;
	public static final int ptr_text = 0x7f0e0185;
	public static final int pullDownFromTop = 0x7f0e0057;
	public static final int pullUpFromBottom = 0x7f0e0058;
	/**
	 * The pull_to_refresh fields take 1b1 to 1b6 in the order header, text, sub_text, image_frame,
	 * image, divider. grid follows at 1b7. The divider and header names recur in the layout
	 * constant class with other values.
	 */
	public static final int pull_to_refresh_divider = 0x7f0e01b6;
	public static final int pull_to_refresh_header = 0x7f0e01b1;
	public static final int pull_to_refresh_image = 0x7f0e01b5;
	public static final int pull_to_refresh_image_frame = 0x7f0e01b4;
	public static final int pull_to_refresh_sub_text = 0x7f0e01b3;
	public static final int pull_to_refresh_text = 0x7f0e01b2;
	public static final int radio = 0x7f0e0076;
	public static final int right_bottom = 0x7f0e004e;
	public static final int right_mask = 0x7f0e0298;
	public static final int right_top = 0x7f0e004f;
	public static final int root = 0x7f0e01fd;
	public static final int screen = 0x7f0e005b;
	public static final int scrollview = 0x7f0e0017;
	public static final int searchtipsline = 0x7f0e0265;
	public static final int select_dialog_listview = 0x7f0e008a;
	public static final int sgv = 0x7f0e0018;
	public static final int shortcut = 0x7f0e0075;
	public static final int showCustom = 0x7f0e0029;
	public static final int showHome = 0x7f0e002a;
	public static final int showTitle = 0x7f0e002b;
	public static final int split_action_bar = 0x7f0e0019;
	/**
	 * src_atop, src_in and src_over take 05c to 05e, right after multiply (05a) and screen (05b).
	 */
	public static final int src_atop = 0x7f0e005c;
	public static final int src_in = 0x7f0e005d;
	public static final int src_over = 0x7f0e005e;
	public static final int tabMode = 0x7f0e0025;
	public static final int tipsMessage = 0x7f0e00fa;
	public static final int title = 0x7f0e0068;
	public static final int titleEditText = 0x7f0e0360;
	public static final int titleText = 0x7f0e035f;
	public static final int title_bar = 0x7f0e01a5;
	public static final int title_template = 0x7f0e006b;
	public static final int up = 0x7f0e001f;
	public static final int updateBtn = 0x7f0e00fc;
	public static final int uploadDialogImage = 0x7f0e0208;
	public static final int useLogo = 0x7f0e002c;
	public static final int userAvatar = 0x7f0e0342;
	public static final int userInfo = 0x7f0e0368;
	public static final int userNickname = 0x7f0e0369;
	public static final int videoNum = 0x7f0e0364;
	public static final int viewpager = 0x7f0e0021;
	public static final int warning_icon = 0x7f0e0256;
	/**
	 * webview (022) is a separate field from WebViewRoot, WebViewContainer and the Group web view
	 * fields, which all hold far higher values.
	 */
	public static final int webview = 0x7f0e0022;
	public static final int withText = 0x7f0e0054;
	/**
	 * wrap_content (059) sits between pullUpFromBottom (058) and multiply (05a), far from its
	 * alphabetical neighbours here.
	 */
	public static final int wrap_content = 0x7f0e0059;

}
