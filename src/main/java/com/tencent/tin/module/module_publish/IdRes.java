/*
 * A table of named int constants read statically, like ColorRes but with every literal in the
 * 0x7f0e0000 to 0x7f0e037f range. Most fields are literal compile-time constants that javac copies
 * into their users. Nineteen fields are blank finals that the static block fills in at class
 * initialization. Five more (selectBoardList, placeHolder, coverImage, boardName, noPhoto) take
 * their values from com.tencent.tin.common.R.id rather than from literals here. The only order the
 * code needs is the JVM's own: IdRes is initialized before any non-constant field is read.
 */
package com.tencent.tin.module.module_publish;

/**
 * No methods or instances are involved; other code reads fields such as IdRes.title directly.
 */
public final class IdRes {
      /**
       * The six GroupWebView* fields are declared alphabetically, but their values rise in a
       * different order. Root is 0x7f0e02a0, Container 0x02a1, Toolbar 0x02a2, Back 0x02a3,
       * Forward 0x02a4 and Refresh 0x02a5.
       */
      public final static int GroupWebViewBack = 0x7f0e02a3;

      public final static int GroupWebViewContainer = 0x7f0e02a1;

      public final static int GroupWebViewForward = 0x7f0e02a4;

      public final static int GroupWebViewRefresh = 0x7f0e02a5;

      public final static int GroupWebViewRoot = 0x7f0e02a0;

      public final static int GroupWebViewToolbar = 0x7f0e02a2;

      public final static int SearchHistoryList = 0x7f0e0267;

      public final static int SearchTipsText = 0x7f0e0264;

      public final static int SearchUserResultList = 0x7f0e0266;

      /**
       * WebViewRoot is 0x7f0e0377 and WebViewContainer 0x7f0e0378, one above it. Both are distinct
       * from the GroupWebView* values, so code that uses one set cannot find views meant for the
       * other.
       */
      public final static int WebViewContainer = 0x7f0e0378;

      public final static int WebViewRoot = 0x7f0e0377;

      public final static int action_bar = 0x7f0e007c;

      /**
       * This is the lowest value in the table, with a low half of zero. In decimal it is
       * 2,131,623,936, which is 0x7f0e = 32,526 times 65,536, and still a positive int.
       */
      public final static int action_bar_activity_content = 0x7f0e0000;

      public final static int action_bar_container = 0x7f0e007b;

      public final static int action_bar_root = 0x7f0e0077;

      public final static int action_bar_spinner = 0x7f0e0001;

      public final static int action_bar_subtitle = 0x7f0e0060;

      public final static int action_bar_title = 0x7f0e005f;

      public final static int action_context_bar = 0x7f0e007d;

      public final static int action_menu_divider = 0x7f0e0002;

      public final static int action_menu_presenter = 0x7f0e0003;

      public final static int action_mode_bar = 0x7f0e0079;

      public final static int action_mode_bar_stub = 0x7f0e0078;

      public final static int action_mode_close_button = 0x7f0e0061;

      public final static int activity_chooser_view_content = 0x7f0e0062;

      public final static int actionSheetCancelButton = 0x7f0e00f8;

      public final static int addText = 0x7f0e017d;

      public final static int alertTitle = 0x7f0e006c;

      public final static int always = 0x7f0e0050;

      public final static int arrow = 0x7f0e0258;

      public final static int avatar = 0x7f0e0155;

      public final static int background = 0x7f0e00f5;

      /**
       * A blank final that the static block sets to 0x7f0e0289. That is between leftButtonArea
       * (0x0288) and bar_left_button (0x028a), so it belongs to the same numeric run even though
       * it is not a compile-time constant.
       */
      public final static int bar_back_button;

      /**
       * Set in the static block to 0x7f0e01a2, which lies well outside the 0x0285 to 0x029a run
       * that holds most bar_* fields.
       */
      public final static int bar_bottom_line;

      public final static int bar_cancel_button = 0x7f0e028b;

      /**
       * The bar_* fields together with leftButtonArea, rightButtonArea, outboxImage, draftboxImage
       * and the two masks fill 0x7f0e0285 through 0x7f0e029a with no gaps. Three members of that
       * run get their values from the static block instead of a literal here: bar_title,
       * bar_back_button and bar_right_create_board.
       */
      public final static int bar_left_button = 0x7f0e028a;

      public final static int bar_left_button_setting = 0x7f0e028c;

      public final static int bar_middle_btn = 0x7f0e0287;

      public final static int bar_more_menu = 0x7f0e0295;

      public final static int bar_refreshing_image = 0x7f0e0285;

      public final static int bar_right_button = 0x7f0e0290;

      public final static int bar_right_button_confirm = 0x7f0e0294;

      public final static int bar_right_button_editor = 0x7f0e0291;

      public final static int bar_right_button_more = 0x7f0e0296;

      public final static int bar_right_button_save = 0x7f0e0274;

      public final static int bar_right_button_share = 0x7f0e0292;

      public final static int bar_right_button_text = 0x7f0e0293;

      /**
       * Set in the static block to 0x7f0e0297, which falls between bar_right_button_more (0x0296)
       * and right_mask (0x0298).
       */
      public final static int bar_right_create_board;

      /**
       * Set in the static block to 0x7f0e0286, one above bar_refreshing_image (0x0285). Because it
       * is not a constant variable, a switch over view ids cannot use it as a case label. It has
       * to be compared with if or equals instead.
       */
      public final static int bar_title;

      public final static int bar_title_mask = 0x7f0e029a;

      public final static int banner_container = 0x7f0e01e5;

      public final static int banner_network_state = 0x7f0e01e6;

      public final static int beginning = 0x7f0e0048;

      public final static int blankButton = 0x7f0e00eb;

      public final static int blankIcon = 0x7f0e00e7;

      public final static int blankText = 0x7f0e00ea;

      /**
       * Set in the static block to 0x7f0e009f. Every read goes through the field at run time
       * instead of a value copied into the caller.
       */
      public final static int blankView;

      public final static int blank_loading = 0x7f0e00e9;

      public final static int blank_login = 0x7f0e00f0;

      public final static int boardInfoContainer = 0x7f0e035e;

      public final static int board_photo_cnt = 0x7f0e016e;

      public final static int board_photo_cnt_icon = 0x7f0e016d;

      public final static int board_view_cnt = 0x7f0e0171;

      public final static int board_view_cnt_icon = 0x7f0e0170;

      public final static int both = 0x7f0e0055;

      public final static int btn_cancel = 0x7f0e0205;

      public final static int btn_ok = 0x7f0e0204;

      public final static int buttonPanel = 0x7f0e0072;

      public final static int button_tmp = 0x7f0e00e0;

      public final static int cancel_btn = 0x7f0e011d;

      public final static int center = 0x7f0e004b;

      public final static int change = 0x7f0e017e;

      public final static int check_network_banner = 0x7f0e0255;

      public final static int checkbox = 0x7f0e0074;

      public final static int clearHistoryBtn = 0x7f0e025b;

      public final static int clearHistoryText = 0x7f0e025c;

      public final static int collapseActionView = 0x7f0e0051;

      public final static int content = 0x7f0e01b9;

      public final static int contentPanel = 0x7f0e006d;

      public final static int createDate = 0x7f0e036a;

      public final static int custom = 0x7f0e0071;

      public final static int customButtonContainer = 0x7f0e00f7;

      public final static int customPanel = 0x7f0e0070;

      public final static int decor_content_parent = 0x7f0e007a;

      public final static int default_activity_button = 0x7f0e0065;

      public final static int del = 0x7f0e017f;

      public final static int descText = 0x7f0e0158;

      public final static int draftbox = 0x7f0e0103;

      public final static int draftboxImage = 0x7f0e028f;

      public final static int dialog = 0x7f0e002d;

      public final static int dialogText = 0x7f0e0209;

      public final static int disableHome = 0x7f0e0026;

      public final static int disabled = 0x7f0e0056;

      public final static int divider = 0x7f0e017a;

      public final static int dropdown = 0x7f0e002e;

      public final static int edit = 0x7f0e018a;

      public final static int editTextIP = 0x7f0e00f2;

      public final static int editTextPort = 0x7f0e00f4;

      public final static int edit_query = 0x7f0e007e;

      public final static int empty_button = 0x7f0e02ba;

      public final static int empty_icon = 0x7f0e02b8;

      public final static int empty_msg = 0x7f0e02b9;

      public final static int end = 0x7f0e0049;

      /**
       * The error trio mixes the two ways of assigning. errorContainer (0x015e) and errorMsg
       * (0x0160) come from the static block, while errorImage between them is the literal 0x015f.
       */
      public final static int errorContainer;

      public final static int errorImage = 0x7f0e015f;

      public final static int errorMsg;

      public final static int expand_activities_button = 0x7f0e0063;

      public final static int expanded_menu = 0x7f0e0073;

      public final static int expose = 0x7f0e0177;

      public final static int extra_input = 0x7f0e0203;

      public final static int extra_layout = 0x7f0e0202;

      public final static int first_Line = 0x7f0e0198;

      public final static int flen = 0x7f0e0175;

      public final static int fn = 0x7f0e0176;

      public final static int followBtn = 0x7f0e0156;

      public final static int footLoading = 0x7f0e0207;

      public final static int four_same = 0x7f0e0038;

      public final static int framelayout = 0x7f0e0008;

      public final static int goback = 0x7f0e037f;

      public final static int goforward = 0x7f0e037e;

      public final static int grid = 0x7f0e01b7;

      public final static int gridview = 0x7f0e0009;

      public final static int home = 0x7f0e000a;

      public final static int homeAsUp = 0x7f0e0027;

      public final static int holdonBtn = 0x7f0e00fb;

      public final static int icon = 0x7f0e0067;

      public final static int ifRoom = 0x7f0e0052;

      public final static int image = 0x7f0e0064;

      public final static int input = 0x7f0e0201;

      public final static int input_layout = 0x7f0e0200;

      public final static int iso = 0x7f0e0179;

      public final static int item_board = 0x7f0e000b;

      /**
       * The item_* fields run from item_board at 0x000b up to item_touch_helper_previous_elevation
       * at 0x0011. item_publish (0x000e) and item_template (0x0010) get their values in the static
       * block, while item_search_user (0x000f) between them is a plain constant.
       */
      public final static int item_publish;

      public final static int item_search_user = 0x7f0e000f;

      public final static int item_template;

      public final static int item_touch_helper_previous_elevation = 0x7f0e0011;

      public final static int label_icon = 0x7f0e0118;

      public final static int lbs_icon = 0x7f0e018c;

      public final static int leftButtonArea = 0x7f0e0288;

      public final static int leftLine = 0x7f0e0365;

      public final static int left_bottom = 0x7f0e004c;

      public final static int left_mask = 0x7f0e0299;

      public final static int left_top = 0x7f0e004d;

      public final static int lens = 0x7f0e0178;

      public final static int listMode = 0x7f0e0023;

      public final static int list_item = 0x7f0e0066;

      public final static int loadingImage = 0x7f0e0186;

      public final static int loadingdialogRoot = 0x7f0e0206;

      public final static int mContainer = 0x7f0e00f6;

      public final static int make = 0x7f0e0173;

      public final static int message = 0x7f0e01ba;

      public final static int middle = 0x7f0e004a;

      public final static int mod = 0x7f0e0174;

      public final static int more_hint = 0x7f0e01d4;

      public final static int msgContainer = 0x7f0e015a;

      public final static int multiply = 0x7f0e005a;

      public final static int mvContainer = 0x7f0e035c;

      public final static int mvView = 0x7f0e035d;

      public final static int navigation_exlpore = 0x7f0e00ef;

      public final static int navigation_new_story_add = 0x7f0e00ed;

      public final static int navigation_new_story_story = 0x7f0e00ee;

      public final static int negativeButton = 0x7f0e01bb;

      public final static int network_info = 0x7f0e0199;

      public final static int network_state_text = 0x7f0e0257;

      public final static int neutralButton = 0x7f0e01bc;

      public final static int never = 0x7f0e0053;

      public final static int nickName = 0x7f0e0157;

      public final static int nickNameHistory = 0x7f0e0259;

      public final static int nodata_empty_button = 0x7f0e034f;

      public final static int nodata_empty_icon = 0x7f0e034d;

      public final static int nodata_empty_msg = 0x7f0e034e;

      public final static int none = 0x7f0e0028;

      public final static int normal = 0x7f0e0024;

      public final static int noob_pic = 0x7f0e0182;

      public final static int noob_pic_container = 0x7f0e0181;

      public final static int noob_pointer = 0x7f0e0180;

      public final static int numContainer = 0x7f0e0362;

      public final static int numInfo = 0x7f0e0361;

      public final static int one_big_three_small = 0x7f0e0039;

      public final static int outbox = 0x7f0e0102;

      public final static int outboxImage = 0x7f0e028e;

      public final static int parentPanel = 0x7f0e0069;

      public final static int photo_cnt = 0x7f0e016c;

      public final static int picNum = 0x7f0e0363;

      public final static int playBtn = 0x7f0e0367;

      public final static int playVideo = 0x7f0e017c;

      public final static int positiveButton = 0x7f0e01bd;

      /**
       * Set in the static block to 0x7f0e0165, the top of the 0x0155 to 0x0165 stretch that also
       * holds avatar, nickName, the progress and error fields, taskTitle and selectImage.
       */
      public final static int previewBtn;

      public final static int profile_new_story = 0x7f0e00ec;

      /**
       * progressContainer, progress and progressText are all assigned in the static block, to
       * 0x015b, 0x015c and 0x015d. Each one is read at run time rather than being folded into
       * callers.
       */
      public final static int progress;

      public final static int progressContainer;

      public final static int progressText;

      public final static int progress_circular = 0x7f0e0013;

      public final static int progress_horizontal = 0x7f0e0014;

      public final static int ptr_background = 0x7f0e0184;

      public final static int ptr_text = 0x7f0e0185;

      /**
       * Set in the static block to 0x7f0e00bb. templateGridView gets the next value, 0x00bc.
       */
      public final static int publishListView;

      public final static int pullDownFromTop = 0x7f0e0057;

      public final static int pullUpFromBottom = 0x7f0e0058;

      public final static int pull_to_refresh_divider = 0x7f0e01b6;

      public final static int pull_to_refresh_header = 0x7f0e01b1;

      public final static int pull_to_refresh_image = 0x7f0e01b5;

      public final static int pull_to_refresh_image_frame = 0x7f0e01b4;

      public final static int pull_to_refresh_sub_text = 0x7f0e01b3;

      public final static int pull_to_refresh_text = 0x7f0e01b2;

      public final static int qcloud_player_action_btn = 0x7f0e01cb;

      public final static int qcloud_player_back_text = 0x7f0e01ca;

      public final static int qcloud_player_brightness_controller = 0x7f0e01d0;

      public final static int qcloud_player_brightness_controller_container = 0x7f0e01cf;

      public final static int qcloud_player_duration = 0x7f0e01c1;

      public final static int qcloud_player_full_screen_btn = 0x7f0e01c3;

      public final static int qcloud_player_loading = 0x7f0e01cc;

      public final static int qcloud_player_mediacontroller_progress = 0x7f0e01c0;

      public final static int qcloud_player_pause_btn = 0x7f0e01be;

      public final static int qcloud_player_select_stream_container = 0x7f0e01d1;

      public final static int qcloud_player_select_streams_btn = 0x7f0e01c2;

      public final static int qcloud_player_select_streams_list = 0x7f0e01d2;

      public final static int qcloud_player_settings_container = 0x7f0e01cd;

      public final static int qcloud_player_stream_name = 0x7f0e01c5;

      public final static int qcloud_player_time_current = 0x7f0e01bf;

      public final static int qcloud_player_title_bar = 0x7f0e01c9;

      public final static int qcloud_player_video_surface = 0x7f0e01c8;

      public final static int qcloud_player_video_surface_container = 0x7f0e01c7;

      public final static int qcloud_player_volume_controller = 0x7f0e01ce;

      public final static int qzone_player_switch_landscape_btn = 0x7f0e01c4;

      public final static int qzone_video_view = 0x7f0e029b;

      public final static int radio = 0x7f0e0076;

      public final static int radiobutton = 0x7f0e01d3;

      public final static int real_content = 0x7f0e0015;

      public final static int refreshpage = 0x7f0e037d;

      public final static int rightButtonArea = 0x7f0e028d;

      public final static int rightLine = 0x7f0e0366;

      public final static int right_bottom = 0x7f0e004e;

      public final static int right_mask = 0x7f0e0298;

      public final static int right_top = 0x7f0e004f;

      public final static int root = 0x7f0e01fd;

      public final static int screen = 0x7f0e005b;

      public final static int scrollView = 0x7f0e006e;

      public final static int scrollview = 0x7f0e0017;

      public final static int searchBar = 0x7f0e025e;

      public final static int searchDeleteIcon = 0x7f0e0262;

      public final static int searchHistoryFooter = 0x7f0e025a;

      public final static int searchIcon = 0x7f0e0260;

      public final static int searchTipsView = 0x7f0e0263;

      public final static int search_badge = 0x7f0e0080;

      public final static int search_bar = 0x7f0e007f;

      public final static int search_button = 0x7f0e0081;

      public final static int search_close_btn = 0x7f0e0086;

      public final static int search_edit_frame = 0x7f0e0082;

      public final static int search_go_btn = 0x7f0e0088;

      public final static int search_mag_icon = 0x7f0e0083;

      public final static int search_plate = 0x7f0e0084;

      public final static int search_src_text = 0x7f0e0085;

      public final static int search_voice_btn = 0x7f0e0089;

      public final static int searchbarcancel = 0x7f0e0261;

      public final static int searchbartext = 0x7f0e025f;

      public final static int searchtipsline = 0x7f0e0265;

      public final static int searchview = 0x7f0e025d;

      /**
       * Set in the static block to 0x7f0e0164, which lies between templateCover (0x0163) and
       * previewBtn (0x0165).
       */
      public final static int selectImage;

      public final static int select_dialog_listview = 0x7f0e008a;

      public final static int sgv = 0x7f0e0018;

      public final static int shortcut = 0x7f0e0075;

      public final static int show = 0x7f0e018b;

      public final static int showCustom = 0x7f0e0029;

      public final static int showHome = 0x7f0e002a;

      public final static int showTitle = 0x7f0e002b;

      public final static int single_pic = 0x7f0e003a;

      public final static int split_action_bar = 0x7f0e0019;

      public final static int src_atop = 0x7f0e005c;

      public final static int src_in = 0x7f0e005d;

      public final static int src_over = 0x7f0e005e;

      public final static int submit_area = 0x7f0e0087;

      public final static int support_contact_edit = 0x7f0e0273;

      public final static int support_content_edit = 0x7f0e0272;

      public final static int support_post = 0x7f0e037c;

      public final static int tabMode = 0x7f0e0025;

      /**
       * The sixteen tab_* fields fill 0x7f0e01d5 through 0x7f0e01e4 without gaps. tab_0 and tab_1
       * take 0x01d5 to 0x01da, tab_middle* take 0x01db to 0x01de, and tab_2 and tab_3 take 0x01df
       * to 0x01e4.
       */
      public final static int tab_0 = 0x7f0e01d5;

      public final static int tab_0_img = 0x7f0e01d6;

      public final static int tab_0_text = 0x7f0e01d7;

      public final static int tab_1 = 0x7f0e01d8;

      public final static int tab_1_img = 0x7f0e01d9;

      public final static int tab_1_text = 0x7f0e01da;

      public final static int tab_2 = 0x7f0e01df;

      public final static int tab_2_img = 0x7f0e01e0;

      public final static int tab_2_text = 0x7f0e01e1;

      public final static int tab_3 = 0x7f0e01e2;

      public final static int tab_3_img = 0x7f0e01e3;

      public final static int tab_3_text = 0x7f0e01e4;

      /**
       * The suffixes count the other way from the values: tab_middle_1 is 0x01de, _2 is 0x01dd and
       * _3 is 0x01dc. Code that computes one of these from an index must not assume they rise with
       * the suffix.
       */
      public final static int tab_middle = 0x7f0e01db;

      public final static int tab_middle_1 = 0x7f0e01de;

      public final static int tab_middle_2 = 0x7f0e01dd;

      public final static int tab_middle_3 = 0x7f0e01dc;

      public final static int tagView = 0x7f0e013b;

      /**
       * taskImage (0x0159) and taskTitle (0x0161) are both set in the static block. descText, just
       * below taskImage, is the literal 0x0158.
       */
      public final static int taskImage;

      public final static int taskTitle;

      /**
       * Set in the static block to 0x7f0e0163. templateGridView, declared next, comes from the
       * same block with the far lower 0x00bc.
       */
      public final static int templateCover;

      public final static int templateGridView;

      public final static int templateName = 0x7f0e0189;

      public final static int template_image_holder = 0x7f0e001c;

      public final static int text = 0x7f0e02ae;

      public final static int textContainer = 0x7f0e00e8;

      public final static int textSpacerNoButtons = 0x7f0e006f;

      public final static int textViewIP = 0x7f0e00f1;

      public final static int textViewPort = 0x7f0e00f3;

      public final static int three_horizonal = 0x7f0e003b;

      public final static int time_picker = 0x7f0e01ff;

      public final static int tipsBG = 0x7f0e00f9;

      public final static int tipsMessage = 0x7f0e00fa;

      public final static int tips_layout = 0x7f0e01fe;

      public final static int title = 0x7f0e0068;

      public final static int titleEditText = 0x7f0e0360;

      public final static int titleText = 0x7f0e035f;

      public final static int title_bar = 0x7f0e01a5;

      public final static int title_container = 0x7f0e01b8;

      public final static int title_template = 0x7f0e006b;

      public final static int topPanel = 0x7f0e006a;

      public final static int up = 0x7f0e001f;

      public final static int updateBtn = 0x7f0e00fc;

      public final static int uploadDialogImage = 0x7f0e0208;

      public final static int useLogo = 0x7f0e002c;

      public final static int userAvatar = 0x7f0e0342;

      public final static int userInfo = 0x7f0e0368;

      public final static int userNickname = 0x7f0e0369;

      public final static int victim = 0x7f0e017b;

      public final static int videoNum = 0x7f0e0364;

      public final static int video_container = 0x7f0e01c6;

      public final static int view_cnt = 0x7f0e016f;

      public final static int view_new_board = 0x7f0e0020;

      /**
       * Ids of the board picker's layouts, taken from the generated R.
       */
      public final static int selectBoardList = com.tencent.tin.common.R.id.selectBoardList;

      /**
       * Like selectBoardList above, this value comes from a field of com.tencent.tin.common.R.id
       * rather than a literal, so it cannot be read off this file. Whether javac copies it into
       * callers, or it is read when IdRes initializes, depends on whether that field is itself a
       * constant variable.
       */
      public final static int placeHolder = com.tencent.tin.common.R.id.placeHolder;

      public final static int coverImage = com.tencent.tin.common.R.id.coverImage;

      public final static int boardName = com.tencent.tin.common.R.id.boardName;

      public final static int noPhoto = com.tencent.tin.common.R.id.noPhoto;

      /**
       * A plain literal again, 0x7f0e0152. The remaining fields return to constant initializers
       * after the five borrowed ids.
       */
      public final static int viewNum = 0x7f0e0152;

      public final static int viewpager = 0x7f0e0021;

      public final static int webview = 0x7f0e0022;

      public final static int warning_icon = 0x7f0e0256;

      public final static int withText = 0x7f0e0054;

      public final static int wrap_content = 0x7f0e0059;

      // Assigned at class initialization rather than as compile-time constants.
      static {
            // This block runs once, the first time IdRes is actively used, such as on the first
            // read of one of these nineteen fields. Reading a literal constant like IdRes.title
            // does not trigger it, because javac has already copied that value into the caller.
            // Each of the nineteen blank finals must be assigned exactly once here, or the class
            // fails to compile.
            bar_back_button = 0x7f0e0289;
            bar_bottom_line = 0x7f0e01a2;
            bar_right_create_board = 0x7f0e0297;
            bar_title = 0x7f0e0286;
            blankView = 0x7f0e009f;
            errorContainer = 0x7f0e015e;
            errorMsg = 0x7f0e0160;
            item_publish = 0x7f0e000e;
            item_template = 0x7f0e0010;
            previewBtn = 0x7f0e0165;
            progress = 0x7f0e015c;
            progressContainer = 0x7f0e015b;
            progressText = 0x7f0e015d;
            publishListView = 0x7f0e00bb;
            selectImage = 0x7f0e0164;
            taskImage = 0x7f0e0159;
            taskTitle = 0x7f0e0161;
            templateCover = 0x7f0e0163;
            // Last of the nineteen assignments. Adding another blank final field means adding its
            // assignment here too.
            templateGridView = 0x7f0e00bc;
      }
}
