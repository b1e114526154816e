/*
 * Maps names to fixed decimal int constants and holds nothing else. Decimal and hex literals mean
 * the same to Java. The order of declaration follows neither the numeric order nor a strict name
 * order.
 */
package com.tencent.tin.module.drawable;

/**
 * Being static final ints set from literals, the values are compile-time constants copied into the
 * classes that use them, so a renumbered value reaches callers only after they are recompiled.
 */
public final class IdRes {

	/**
	 * CancelButton, 2131624444, ends a run that starts at login_bg, 2131624430, and climbs by one
	 * through the login, QQ and WeiXin names in between, though these are declared far apart.
	 */
	public static final int CancelButton=2131624444;

	/**
	 * GroupWebViewRoot through GroupWebViewRefresh take the six consecutive values 2131624608 to
	 * 2131624613 in the order root, container, toolbar, back, forward, refresh, not in the order
	 * declared here.
	 */
	public static final int GroupWebViewBack=2131624611;

	public static final int GroupWebViewContainer=2131624609;

	public static final int GroupWebViewForward=2131624612;

	public static final int GroupWebViewRefresh=2131624613;

	public static final int GroupWebViewRoot=2131624608;

	public static final int GroupWebViewToolbar=2131624610;

	public static final int QQAuthButton=2131624436;

	public static final int QQAuthButton_blank=2131624437;

	/**
	 * The search names mix upper and lower case but share one run, from searchview at 2131624541
	 * up to this one at 2131624551, so the first declared is the last in value.
	 */
	public static final int SearchHistoryList=2131624551;

	public static final int SearchTipsText=2131624548;

	public static final int SearchUserResultList=2131624550;

	/**
	 * WebViewRoot 2131624823 and WebViewContainer 2131624824 sit just below action_sever_setting
	 * and action_support at 2131624825 and 2131624826; support_post then skips to 2131624828.
	 */
	public static final int WebViewContainer=2131624824;

	public static final int WebViewRoot=2131624823;

	public static final int WeiXinAuthButton=2131624438;

	public static final int WeiXinAuthButton_blank=2131624439;

	public static final int actionSheetCancelButton=2131624184;

	/**
	 * action_bar is 2131624060, one above action_bar_container; many action bar, action mode and
	 * search names fill the block from action_bar_title, 2131624031, to select_dialog_listview,
	 * 2131624074.
	 */
	public static final int action_bar=2131624060;

	public static final int action_bar_activity_content=2131623936;

	public static final int action_bar_container=2131624059;

	public static final int action_bar_root=2131624055;

	public static final int action_bar_spinner=2131623937;

	public static final int action_bar_subtitle=2131624032;

	public static final int action_bar_title=2131624031;

	public static final int action_context_bar=2131624061;

	public static final int action_menu_divider=2131623938;

	public static final int action_menu_presenter=2131623939;

	public static final int action_mode_bar=2131624057;

	public static final int action_mode_bar_stub=2131624056;

	public static final int action_mode_close_button=2131624033;

	public static final int action_sever_setting=2131624825;

	public static final int action_support=2131624826;

	public static final int activity_chooser_view_content=2131624034;

	public static final int addText=2131624317;

	public static final int alertTitle=2131624044;

	/**
	 * always, collapseActionView, ifRoom, never and withText take 2131624016 to 2131624020, right
	 * after the four corner names.
	 */
	public static final int always=2131624016;

	public static final int arrow=2131624536;

	public static final int auth_fragment_container=2131624442;

	public static final int avatar=2131624277;

	public static final int background=2131624181;

	public static final int banner_container=2131624421;

	public static final int banner_network_state=2131624422;

	public static final int bar_back_button=2131624585;

	/**
	 * Most bar names, with leftButtonArea, rightButtonArea, outboxImage and draftboxImage among
	 * them, run from bar_refreshing_image 2131624581 to bar_title_mask 2131624602;
	 * bar_bottom_line, 2131624354, lies outside that run.
	 */
	public static final int bar_bottom_line=2131624354;

	public static final int bar_cancel_button=2131624587;

	public static final int bar_left_button=2131624586;

	public static final int bar_left_button_setting=2131624588;

	public static final int bar_middle_btn=2131624583;

	public static final int bar_more_menu=2131624597;

	public static final int bar_refreshing_image=2131624581;

	public static final int bar_right_button=2131624592;

	public static final int bar_right_button_confirm=2131624596;

	public static final int bar_right_button_editor=2131624593;

	public static final int bar_right_button_more=2131624598;

	public static final int bar_right_button_save=2131624564;

	public static final int bar_right_button_share=2131624594;

	public static final int bar_right_button_text=2131624595;

	public static final int bar_right_create_board=2131624599;

	public static final int bar_title=2131624582;

	public static final int bar_title_mask=2131624602;

	/**
	 * beginning, end, middle and center hold 2131624008 to 2131624011, and left_bottom, left_top,
	 * right_bottom and right_top follow at 2131624012 to 2131624015.
	 */
	public static final int beginning=2131624008;

	/**
	 * blankIcon through blankButton run 2131624167 to 2131624171, with textContainer and
	 * blank_loading between them, while blankView, 2131624095, stands apart.
	 */
	public static final int blankButton=2131624171;

	public static final int blankIcon=2131624167;

	public static final int blankText=2131624170;

	public static final int blankView=2131624095;

	public static final int blank_loading=2131624169;

	public static final int blank_login=2131624176;

	public static final int boardInfoContainer=2131624798;

	/**
	 * photo_cnt, board_photo_cnt_icon and board_photo_cnt are 2131624300 to 2131624302; view_cnt,
	 * board_view_cnt_icon and board_view_cnt repeat the pattern at 2131624303 to 2131624305.
	 */
	public static final int board_photo_cnt=2131624302;

	public static final int board_photo_cnt_icon=2131624301;

	public static final int board_view_cnt=2131624305;

	public static final int board_view_cnt_icon=2131624304;

	public static final int both=2131624021;

	public static final int btn_cancel=2131624453;

	public static final int btn_ok=2131624452;

	public static final int buttonPanel=2131624050;

	public static final int button_tmp=2131624160;

	public static final int cancel_btn=2131624221;

	public static final int center=2131624011;

	public static final int change=2131624318;

	/**
	 * check_network_banner 2131624533, warning_icon 2131624534 and network_state_text 2131624535
	 * lead into arrow 2131624536 and the history names up to clearHistoryText 2131624540.
	 */
	public static final int check_network_banner=2131624533;

	public static final int checkbox=2131624052;

	public static final int clearHistoryBtn=2131624539;

	public static final int clearHistoryText=2131624540;

	public static final int collapseActionView=2131624017;

	public static final int content=2131624377;

	public static final int contentPanel=2131624045;

	/**
	 * boardInfoContainer 2131624798 through createDate 2131624810 are consecutive, covering the
	 * title, count, line, play and user names declared across this class.
	 */
	public static final int createDate=2131624810;

	public static final int custom=2131624049;

	public static final int customButtonContainer=2131624183;

	public static final int customPanel=2131624048;

	public static final int decor_content_parent=2131624058;

	public static final int default_activity_button=2131624037;

	public static final int del=2131624319;

	public static final int descText=2131624280;

	public static final int dialog=2131623981;

	public static final int dialogText=2131624457;

	public static final int disableHome=2131623974;

	public static final int disabled=2131624022;

	public static final int divider=2131624314;

	public static final int draftbox=2131624195;

	public static final int draftboxImage=2131624591;

	public static final int dropdown=2131623982;

	public static final int edit=2131624330;

	public static final int editTextIP=2131624178;

	public static final int editTextPort=2131624180;

	public static final int edit_query=2131624062;

	public static final int edit_text=2131624496;

	/**
	 * empty_icon, empty_msg and empty_button, 2131624632 to 2131624634, keep the same icon,
	 * message, button order as the nodata_empty trio at 2131624781 to 2131624783.
	 */
	public static final int empty_button=2131624634;

	public static final int empty_icon=2131624632;

	public static final int empty_msg=2131624633;

	public static final int end=2131624009;

	public static final int expand_activities_button=2131624035;

	public static final int expanded_menu=2131624051;

	public static final int expose=2131624311;

	public static final int extra_input=2131624451;

	public static final int extra_layout=2131624450;

	public static final int first_Line=2131624344;

	/**
	 * flen, fn, expose, lens and iso are 2131624309 to 2131624313, with make and mod just before
	 * them at 2131624307 and 2131624308.
	 */
	public static final int flen=2131624309;

	public static final int fn=2131624310;

	public static final int followBtn=2131624278;

	public static final int footLoading=2131624455;

	/**
	 * four_same, one_big_three_small, single_pic and three_horizonal take 2131623992 to 2131623995
	 * in that order.
	 */
	public static final int four_same=2131623992;

	public static final int framelayout=2131623944;

	public static final int goback=2131624831;

	public static final int goforward=2131624830;

	public static final int grid=2131624375;

	public static final int gridview=2131623945;

	public static final int guide_video=2131624162;

	public static final int holdonBtn=2131624187;

	public static final int home=2131623946;

	public static final int homeAsUp=2131623975;

	public static final int icon=2131624039;

	public static final int ifRoom=2131624018;

	public static final int image=2131624036;

	/**
	 * input_layout, input, extra_layout and extra_input are 2131624448 to 2131624451, then btn_ok
	 * 2131624452 and btn_cancel 2131624453, so btn_ok is the lower value though declared second.
	 */
	public static final int input=2131624449;

	public static final int input_layout=2131624448;

	public static final int iso=2131624313;

	public static final int item_search_user=2131623951;

	public static final int item_touch_helper_previous_elevation=2131623953;

	public static final int label_icon=2131624216;

	public static final int lbs_icon=2131624332;

	public static final int leftButtonArea=2131624584;

	public static final int leftLine=2131624805;

	public static final int left_bottom=2131624012;

	public static final int left_mask=2131624601;

	public static final int left_top=2131624013;

	public static final int lens=2131624312;

	public static final int listMode=2131623971;

	public static final int list_item=2131624038;

	public static final int loadingImage=2131624326;

	public static final int loadingdialogRoot=2131624454;

	public static final int login_anony_explore_into=2131624441;

	public static final int login_bg=2131624430;

	public static final int login_button_layout=2131624435;

	public static final int login_name=2131624433;

	public static final int login_pattern=2131624432;

	public static final int login_popup_title=2131624443;

	public static final int login_progress=2131624440;

	public static final int login_slogan=2131624434;

	public static final int loginPanel=2131624431;

	public static final int mContainer=2131624182;

	public static final int make=2131624307;

	public static final int message=2131624378;

	public static final int middle=2131624010;

	public static final int mod=2131624308;

	public static final int more_hint=2131624404;

	public static final int multiply=2131624026;

	public static final int mvContainer=2131624796;

	public static final int mvView=2131624797;

	public static final int navigation_exlpore=2131624175;

	public static final int navigation_new_story_add=2131624173;

	public static final int navigation_new_story_story=2131624174;

	public static final int negativeButton=2131624379;

	public static final int network_info=2131624345;

	public static final int network_state_text=2131624535;

	public static final int neutralButton=2131624380;

	public static final int never=2131624019;

	public static final int nickName=2131624279;

	public static final int nickNameHistory=2131624537;

	public static final int nodata_empty_button=2131624783;

	public static final int nodata_empty_icon=2131624781;

	public static final int nodata_empty_msg=2131624782;

	public static final int none=2131623976;

	public static final int noob_pic=2131624322;

	public static final int noob_pic_container=2131624321;

	public static final int noob_pointer=2131624320;

	public static final int normal=2131623972;

	public static final int numContainer=2131624802;

	public static final int numInfo=2131624801;

	public static final int one_big_three_small=2131623993;

	public static final int outbox=2131624194;

	public static final int outboxImage=2131624590;

	public static final int parentPanel=2131624041;

	public static final int photo_cnt=2131624300;

	public static final int picNum=2131624803;

	public static final int playBtn=2131624807;

	public static final int playVideo=2131624316;

	public static final int positiveButton=2131624381;

	public static final int profile_new_story=2131624172;

	public static final int progress=2131624284;

	public static final int progress_circular=2131623955;

	public static final int progress_horizontal=2131623956;

	public static final int ptr_background=2131624324;

	public static final int ptr_text=2131624325;

	public static final int pullDownFromTop=2131624023;

	public static final int pullUpFromBottom=2131624024;

	/**
	 * The pull_to_refresh names hold 2131624369 to 2131624374 in the order header, text, sub_text,
	 * image_frame, image, divider, so sorting them by name does not sort their values.
	 */
	public static final int pull_to_refresh_divider=2131624374;

	public static final int pull_to_refresh_header=2131624369;

	public static final int pull_to_refresh_image=2131624373;

	public static final int pull_to_refresh_image_frame=2131624372;

	public static final int pull_to_refresh_sub_text=2131624371;

	public static final int pull_to_refresh_text=2131624370;

	/**
	 * The qcloud_player names, with qzone_player_switch_landscape_btn and video_container mixed
	 * in, fill 2131624382 to 2131624402 without a gap.
	 */
	public static final int qcloud_player_action_btn=2131624395;

	public static final int qcloud_player_back_text=2131624394;

	public static final int qcloud_player_brightness_controller=2131624400;

	public static final int qcloud_player_brightness_controller_container=2131624399;

	public static final int qcloud_player_duration=2131624385;

	public static final int qcloud_player_full_screen_btn=2131624387;

	public static final int qcloud_player_loading=2131624396;

	public static final int qcloud_player_mediacontroller_progress=2131624384;

	public static final int qcloud_player_pause_btn=2131624382;

	public static final int qcloud_player_select_stream_container=2131624401;

	public static final int qcloud_player_select_streams_btn=2131624386;

	public static final int qcloud_player_select_streams_list=2131624402;

	public static final int qcloud_player_settings_container=2131624397;

	public static final int qcloud_player_stream_name=2131624389;

	public static final int qcloud_player_time_current=2131624383;

	public static final int qcloud_player_title_bar=2131624393;

	public static final int qcloud_player_video_surface=2131624392;

	public static final int qcloud_player_video_surface_container=2131624391;

	public static final int qcloud_player_volume_controller=2131624398;

	public static final int qzone_player_switch_landscape_btn=2131624388;

	public static final int qzone_video_view=2131624603;

	public static final int radio=2131624054;

	public static final int radiobutton=2131624403;

	public static final int real_content=2131623957;

	public static final int refreshpage=2131624829;

	public static final int rightButtonArea=2131624589;

	public static final int rightLine=2131624806;

	public static final int right_bottom=2131624014;

	public static final int right_mask=2131624600;

	public static final int right_top=2131624015;

	public static final int root=2131624445;

	public static final int root_frame_layout=2131624161;

	public static final int root_layout=2131624495;

	public static final int screen=2131624027;

	/**
	 * scrollView, 2131624046, and scrollview, 2131623959, are separate constants because Java
	 * names are case-sensitive; using one in place of the other still compiles but yields the
	 * other value.
	 */
	public static final int scrollView=2131624046;

	public static final int scrollview=2131623959;

	public static final int search_badge=2131624064;

	public static final int search_bar=2131624063;

	public static final int search_button=2131624065;

	public static final int search_close_btn=2131624070;

	public static final int search_edit_frame=2131624066;

	public static final int search_go_btn=2131624072;

	public static final int search_mag_icon=2131624067;

	public static final int search_plate=2131624068;

	public static final int search_src_text=2131624069;

	public static final int search_voice_btn=2131624073;

	public static final int searchBar=2131624542;

	public static final int searchDeleteIcon=2131624546;

	public static final int searchHistoryFooter=2131624538;

	public static final int searchIcon=2131624544;

	public static final int searchTipsView=2131624547;

	public static final int searchbarcancel=2131624545;

	public static final int searchbartext=2131624543;

	public static final int searchtipsline=2131624549;

	public static final int searchview=2131624541;

	public static final int select_dialog_listview=2131624074;

	public static final int sgv=2131623960;

	public static final int shortcut=2131624053;

	public static final int shoufa_logo=2131624561;

	public static final int show=2131624331;

	public static final int showCustom=2131623977;

	public static final int showHome=2131623978;

	public static final int showTitle=2131623979;

	public static final int single_pic=2131623994;

	public static final int skip_button=2131624163;

	public static final int splash_bg=2131624552;

	public static final int splash_logo=2131624554;

	public static final int splash_slogan_1=2131624556;

	public static final int splash_slogan_2=2131624557;

	public static final int splash_slogan_3=2131624558;

	public static final int splash_panel=2131624553;

	public static final int splash_slogan=2131624555;

	/**
	 * splash_slogan_5 is declared before splash_slogan_4, yet the values still rise with the
	 * suffix: splash_slogan is 2131624555, then _1 to _5 take 2131624556 to 2131624560.
	 */
	public static final int splash_slogan_5=2131624560;

	public static final int splash_slogan_4=2131624559;

	public static final int split_action_bar=2131623961;

	public static final int src_atop=2131624028;

	public static final int src_in=2131624029;

	public static final int src_over=2131624030;

	public static final int submit_area=2131624071;

	public static final int support_content_edit=2131624562;

	public static final int support_contact_edit=2131624563;

	public static final int support_post=2131624828;

	public static final int tabMode=2131623973;

	/**
	 * Each tab_N, tab_N_img and tab_N_text triple takes three consecutive values: tab_0 has
	 * 2131624405 to 2131624407 and tab_1 has 2131624408 to 2131624410, then tab_2 jumps to
	 * 2131624415.
	 */
	public static final int tab_0=2131624405;

	public static final int tab_0_img=2131624406;

	public static final int tab_0_text=2131624407;

	public static final int tab_1=2131624408;

	public static final int tab_1_img=2131624409;

	public static final int tab_1_text=2131624410;

	public static final int tab_2=2131624415;

	public static final int tab_2_img=2131624416;

	public static final int tab_2_text=2131624417;

	public static final int tab_3=2131624418;

	public static final int tab_3_img=2131624419;

	public static final int tab_3_text=2131624420;

	/**
	 * tab_middle is 2131624411, but the numbered ones count down: tab_middle_3 2131624412,
	 * tab_middle_2 2131624413, tab_middle_1 2131624414.
	 */
	public static final int tab_middle=2131624411;

	public static final int tab_middle_1=2131624414;

	public static final int tab_middle_2=2131624413;

	public static final int tab_middle_3=2131624412;

	public static final int tagView=2131624251;

	public static final int template_image_holder=2131623964;

	public static final int text=2131624622;

	public static final int textContainer=2131624168;

	public static final int textSpacerNoButtons=2131624047;

	/**
	 * textViewIP, editTextIP, textViewPort and editTextPort alternate at 2131624177 to 2131624180,
	 * so each textView name sits one below its editText partner.
	 */
	public static final int textViewIP=2131624177;

	public static final int textViewPort=2131624179;

	public static final int three_horizonal=2131623995;

	public static final int time_picker=2131624447;

	public static final int tips_layout=2131624446;

	public static final int tipsBG=2131624185;

	public static final int tipsMessage=2131624186;

	public static final int title=2131624040;

	public static final int title_bar=2131624357;

	public static final int title_container=2131624376;

	public static final int title_template=2131624043;

	public static final int titleEditText=2131624800;

	public static final int titleText=2131624799;

	public static final int topPanel=2131624042;

	public static final int up=2131623967;

	public static final int updateBtn=2131624188;

	public static final int uploadDialogImage=2131624456;

	public static final int useLogo=2131623980;

	public static final int userAvatar=2131624770;

	public static final int userInfo=2131624808;

	public static final int userNickname=2131624809;

	public static final int victim=2131624315;

	public static final int videoNum=2131624804;

	public static final int video_container=2131624390;

	public static final int viewNum=2131624274;

	public static final int view_cnt=2131624303;

	public static final int viewpager=2131623969;

	public static final int warning_icon=2131624534;

	public static final int webview=2131623970;

	public static final int withText=2131624020;

	/**
	 * wrap_content, 2131624025, comes just before multiply, screen, src_atop, src_in and src_over
	 * at 2131624026 to 2131624030, which end one below action_bar_title at 2131624031.
	 */
	public static final int wrap_content=2131624025;
}
