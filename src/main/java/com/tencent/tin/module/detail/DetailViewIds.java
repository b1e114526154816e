/*
 * Holds int identifiers as public static final compile-time constants in one final class with no
 * methods, so other code can use them by name instead of writing the numbers. Each initializer is
 * a constant expression, so javac copies the number into every class that reads the field. A
 * changed value therefore reaches a caller only once that caller is recompiled. Reading such a
 * constant does not trigger class initialization, and no state or call order is involved.
 */
package com.tencent.tin.module.detail;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, though an instance would carry no state. Because every field is a compile-time
 * constant, each can serve as a switch case label.
 */
public final class DetailViewIds {
    /**
     * The six GroupWebView fields take consecutive values in an order unrelated to their names:
     * Root ...608, Container ...609, Toolbar ...610, Back ...611, Forward ...612, Refresh ...613.
     * Back is therefore Toolbar plus one, not the lowest of the group.
     */
    public static final int GroupWebViewBack = 2131624611;
    public static final int GroupWebViewContainer = 2131624609;
    public static final int GroupWebViewForward = 2131624612;
    public static final int GroupWebViewRefresh = 2131624613;
    public static final int GroupWebViewRoot = 2131624608;
    public static final int GroupWebViewToolbar = 2131624610;
    /**
     * The capitalized Search names join lowercase ones in one unbroken run from searchview
     * 2131624541 through SearchHistoryList 2131624551, with searchBar 542, searchbartext 543,
     * searchIcon 544 and so on in between. Identifiers are case-sensitive, so SearchTipsText (548)
     * and searchTipsView (547) are separate constants with different numbers.
     */
    public static final int SearchHistoryList = 2131624551;
    public static final int SearchTipsText = 2131624548;
    public static final int SearchUserResultList = 2131624550;
    /**
     * WebViewRoot 2131624823 and WebViewContainer 2131624824 form a pair like GroupWebViewRoot and
     * GroupWebViewContainer (608 and 609), with root just below container in both. A similar
     * suffix does not mean a shared or nearby value.
     */
    public static final int WebViewContainer = 2131624824;
    public static final int WebViewRoot = 2131624823;
    /**
     * From accordion 2131623996 to zoomout 2131624007, twelve names (accordion, cubein, cubeout,
     * fliphorizontal, flipvertical, rotatedown, rotateup, stack, standard, tablet, zoomin,
     * zoomout) rise by one in name order. For example, zoomout minus accordion is 11.
     */
    public static final int accordion = 2131623996;
    public static final int actionSheetCancelButton = 2131624184;
    /**
     * action_bar (2131624060) sits between action_bar_container 059 and action_context_bar 061.
     * action_bar_title and action_bar_subtitle hold 031 and 032, and action_bar_root holds 055. A
     * shared prefix does not yield a contiguous block of values.
     */
    public static final int action_bar = 2131624060;
    /**
     * This holds 2131623936, the lowest value in the class. From here through webview 2131623970
     * the values rise in name order (action_bar_spinner 937, action_menu_divider 938, ...
     * viewpager 969). Some numbers are skipped: no field here holds 2131623947 to 2131623950,
     * 2131623952 or 2131623968.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624059;
    public static final int action_bar_root = 2131624055;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131624032;
    public static final int action_bar_title = 2131624031;
    public static final int action_context_bar = 2131624061;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624057;
    public static final int action_mode_bar_stub = 2131624056;
    public static final int action_mode_close_button = 2131624033;
    /**
     * action_settings 827, support_post 828, refreshpage 829, goforward 830 and goback 831 take
     * the five highest values. In this pair forward is below back, the reverse of GroupWebViewBack
     * 611 and GroupWebViewForward 612.
     */
    public static final int action_settings = 2131624827;
    public static final int activity_chooser_view_content = 2131624034;
    public static final int addText = 2131624317;
    public static final int alertTitle = 2131624044;
    /**
     * always 016, collapseActionView 017, ifRoom 018, never 019 and withText 020 form one
     * consecutive name-sorted run. beginning 008, end 009 and middle 010 form another, followed by
     * center 011 and left_bottom 012 through right_top 015.
     */
    public static final int always = 2131624016;
    public static final int arrow = 2131624536;
    public static final int avatar = 2131624277;
    public static final int background = 2131624181;
    public static final int banner_container = 2131624421;
    public static final int banner_network_state = 2131624422;
    /**
     * The bar_ fields mostly lie between bar_refreshing_image 2131624581 and bar_title_mask
     * 2131624602, mixed with other names. leftButtonArea 584 precedes bar_back_button 585.
     * rightButtonArea 589, outboxImage 590 and draftboxImage 591 precede bar_right_button 592.
     * bar_right_button_save 2131624564 lies outside that range.
     */
    public static final int bar_back_button = 2131624585;
    public static final int bar_bottom_line = 2131624354;
    public static final int bar_cancel_button = 2131624587;
    public static final int bar_left_button = 2131624586;
    public static final int bar_left_button_setting = 2131624588;
    public static final int bar_middle_btn = 2131624583;
    public static final int bar_more_menu = 2131624597;
    public static final int bar_refreshing_image = 2131624581;
    public static final int bar_right_button = 2131624592;
    public static final int bar_right_button_confirm = 2131624596;
    public static final int bar_right_button_editor = 2131624593;
    public static final int bar_right_button_more = 2131624598;
    public static final int bar_right_button_save = 2131624564;
    public static final int bar_right_button_share = 2131624594;
    public static final int bar_right_button_text = 2131624595;
    public static final int bar_right_create_board = 2131624599;
    public static final int bar_title = 2131624582;
    public static final int bar_title_mask = 2131624602;
    public static final int batchLikeList = 2131624775;
    public static final int batchLikeView = 2131624483;
    public static final int batchMarkView = 2131624489;
    public static final int beginning = 2131624008;
    /**
     * The blank group is interleaved with another name: blankIcon 167, textContainer 168,
     * blank_loading 169, blankText 170, blankButton 171. blank_login (176) stands apart.
     */
    public static final int blankButton = 2131624171;
    public static final int blankIcon = 2131624167;
    public static final int blankText = 2131624170;
    public static final int blankView = 2131624095;
    public static final int blank_loading = 2131624169;
    public static final int blank_login = 2131624176;
    public static final int boardAvatar = 2131624653;
    public static final int boardBatchBoardInfoContainer = 2131624644;
    public static final int boardBatchCommentDividingLine = 2131624628;
    public static final int boardBatchContainer = 2131624636;
    public static final int boardBatchDate = 2131624604;
    public static final int boardBatchDetailHeaderContainer = 2131624669;
    public static final int boardBatchDetailView = 2131624466;
    public static final int boardBatchForeground = 2131624467;
    public static final int boardBatchInterval = 2131624635;
    public static final int boardBatchLikeDividingLine = 2131624651;
    public static final int boardBatchLikeView = 2131624650;
    public static final int boardBatchURLView = 2131624643;
    public static final int boardBottonCover = 2131624763;
    public static final int boardCover = 2131624645;
    public static final int boardCoverMask = 2131624687;
    /**
     * boardCoverMask1, 2 and 3 are 659, 663 and 667, each 4 above the last, because each sits
     * inside one of the three recommendBoard sets. The unsuffixed boardCoverMask is 2131624687,
     * well away from them.
     */
    public static final int boardCoverMask1 = 2131624659;
    public static final int boardCoverMask2 = 2131624663;
    public static final int boardCoverMask3 = 2131624667;
    public static final int boardDesc = 2131624464;
    public static final int boardDetailContainer = 2131624683;
    public static final int boardDetailHeaderContainer = 2131624679;
    public static final int boardDetailListView = 2131624684;
    public static final int boardDetailPageView = 2131624637;
    public static final int boardDetailView = 2131624462;
    public static final int boardFollowIcon = 2131624681;
    public static final int boardFollowNum = 2131624680;
    public static final int boardInfoContainer = 2131624798;
    public static final int boardName = 2131624270;
    public static final int boardOwerAvatar = 2131624670;
    public static final int boardOwerNick = 2131624671;
    public static final int boardPhotoCount = 2131624646;
    public static final int boardPicIcon = 2131624675;
    public static final int boardPicNum = 2131624674;
    public static final int boardReadIcon = 2131624673;
    public static final int boardReadNum = 2131624672;
    public static final int board_batch_item_type = 2131623940;
    /**
     * Each counter comes one step after its icon: board_photo_cnt_icon 301 then board_photo_cnt
     * 302, board_view_cnt_icon 304 then board_view_cnt 305. photo_cnt 300 and view_cnt 303 fill
     * the neighbouring slots.
     */
    public static final int board_photo_cnt = 2131624302;
    public static final int board_photo_cnt_icon = 2131624301;
    public static final int board_view_cnt = 2131624305;
    public static final int board_view_cnt_icon = 2131624304;
    public static final int both = 2131624021;
    public static final int bottom = 2131624200;
    /**
     * btn_ok 2131624452 is one below btn_cancel 2131624453. The numbers follow no rule about which
     * action comes first.
     */
    public static final int btn_cancel = 2131624453;
    public static final int btn_music_not_play = 2131624471;
    public static final int btn_music_playing = 2131624469;
    public static final int btn_ok = 2131624452;
    public static final int buttonPanel = 2131624050;
    public static final int button_tmp = 2131624160;
    public static final int cancel_btn = 2131624221;
    public static final int center = 2131624011;
    public static final int change = 2131624318;
    public static final int check_network_banner = 2131624533;
    public static final int checkbox = 2131624052;
    public static final int clearHistoryBtn = 2131624539;
    public static final int clearHistoryText = 2131624540;
    public static final int collapseActionView = 2131624017;
    public static final int commentAvatar = 2131624624;
    public static final int commentBtn = 2131624641;
    public static final int commentContainer = 2131624623;
    public static final int commentContent = 2131624627;
    public static final int commentIcon = 2131624766;
    public static final int commentKeyboardBar = 2131624459;
    public static final int commentKeyboardContainer = 2131624458;
    public static final int commentListContainer = 2131624460;
    public static final int commentNick = 2131624626;
    public static final int commentNum = 2131624275;
    public static final int commentTime = 2131624625;
    public static final int commentTipsProgressBar = 2131624605;
    public static final int commentTipsText = 2131624606;
    public static final int comment_listview = 2131624461;
    public static final int content = 2131624377;
    public static final int contentPanel = 2131624045;
    public static final int createDate = 2131624810;
    public static final int cubein = 2131623997;
    public static final int cubeout = 2131623998;
    public static final int custom = 2131624049;
    public static final int customButtonContainer = 2131624183;
    public static final int customPanel = 2131624048;
    public static final int decor_content_parent = 2131624058;
    public static final int default_activity_button = 2131624037;
    public static final int del = 2131624319;
    public static final int descText = 2131624280;
    public static final int detailContainer = 2131624685;
    public static final int detailListView = 2131624686;
    public static final int detail_music_intro = 2131624472;
    public static final int detail_music_intro_icon = 2131624473;
    public static final int detail_music_intro_text = 2131624474;
    public static final int detail_music_not_play = 2131624470;
    public static final int detail_music_playing = 2131624468;
    public static final int detail_view = 2131623941;
    public static final int dialog = 2131623981;
    public static final int dialogText = 2131624457;
    public static final int disableHome = 2131623974;
    public static final int disabled = 2131624022;
    public static final int divider = 2131624314;
    public static final int draftbox = 2131624195;
    public static final int draftboxImage = 2131624591;
    public static final int dropdown = 2131623982;
    public static final int edit = 2131624330;
    public static final int editTextIP = 2131624178;
    public static final int editTextPort = 2131624180;
    public static final int edit_query = 2131624062;
    /**
     * empty_icon 632, empty_msg 633 and empty_button 634 keep the same icon, message, button order
     * as nodata_empty_icon 781, msg 782 and button 783. Each nodata_ value is its empty_
     * counterpart plus 149 (2131624781 minus 2131624632).
     */
    public static final int empty_button = 2131624634;
    public static final int empty_icon = 2131624632;
    public static final int empty_msg = 2131624633;
    public static final int end = 2131624009;
    public static final int errorImage = 2131624287;
    public static final int expand_activities_button = 2131624035;
    public static final int expanded_menu = 2131624051;
    public static final int expose = 2131624311;
    public static final int extra_input = 2131624451;
    public static final int extra_layout = 2131624450;
    public static final int feedContainer = 2131624771;
    public static final int feedGridView = 2131624774;
    public static final int feedImage = 2131624769;
    public static final int feedListView = 2131624197;
    public static final int feedRecyclerContainer = 2131624772;
    public static final int feedRecyclerView = 2131624773;
    /**
     * widget_feed_comment_layout 740 heads a consecutive run: feed_comment_area 741,
     * feed_comment_layout 742, feed_comment_more_top_stub 743, feed_comment_more_top_area 744,
     * feed_comment_area_stub 745. Here the more_top stub comes before its area, but the area stub
     * comes after its area.
     */
    public static final int feed_comment_area = 2131624741;
    public static final int feed_comment_area_stub = 2131624745;
    public static final int feed_comment_layout = 2131624742;
    public static final int feed_comment_more_top_area = 2131624744;
    public static final int feed_comment_more_top_stub = 2131624743;
    public static final int feed_divider = 2131624754;
    public static final int feed_follow = 2131624755;
    /**
     * The feed_item_ fields fall into two separate blocks. One runs from feed_item_viewpager
     * 2131624199 to feed_item_photos_pager_image 2131624211. The other runs from
     * feed_item_user_avatar 2131624746 to feed_item_photoalbum_title 2131624760. feed_divider,
     * feed_follow and viewpager_container are interleaved in the second block.
     */
    public static final int feed_item_comment = 2131624206;
    public static final int feed_item_comment_count = 2131624203;
    public static final int feed_item_date = 2131624749;
    public static final int feed_item_delete = 2131624748;
    public static final int feed_item_description = 2131624750;
    public static final int feed_item_followlayout = 2131624757;
    public static final int feed_item_image = 2131624751;
    public static final int feed_item_image_container = 2131624758;
    public static final int feed_item_image_shadow_bottom = 2131624752;
    public static final int feed_item_label_list = 2131624201;
    public static final int feed_item_like = 2131624205;
    public static final int feed_item_like_count = 2131624202;
    public static final int feed_item_music = 2131624210;
    public static final int feed_item_nickname = 2131624747;
    public static final int feed_item_photoalbum_title = 2131624760;
    public static final int feed_item_photos_pager_image = 2131624211;
    public static final int feed_item_pic = 2131624208;
    public static final int feed_item_row_header = 2131624753;
    public static final int feed_item_share = 2131624204;
    public static final int feed_item_title = 2131624207;
    public static final int feed_item_user_avatar = 2131624746;
    public static final int feed_item_video = 2131624209;
    public static final int feed_item_viewpager = 2131624199;
    public static final int feed_outbox_view = 2131623942;
    public static final int feed_pager_floating_layer = 2131624759;
    public static final int feed_photos_2_detail = 2131624212;
    public static final int feed_title_bar = 2131624193;
    public static final int feed_view = 2131623943;
    public static final int first_Line = 2131624344;
    public static final int flen = 2131624309;
    public static final int fliphorizontal = 2131623999;
    public static final int flipvertical = 2131624000;
    public static final int fn = 2131624310;
    public static final int followBtn = 2131624278;
    public static final int footLoading = 2131624455;
    public static final int four_same = 2131623992;
    public static final int framelayout = 2131623944;
    public static final int glow = 2131623990;
    public static final int goBoardDesc = 2131624647;
    public static final int go_recommend = 2131624299;
    /**
     * goback holds 2131624831, the largest value here. Every field lies between 2131623936 and
     * 2131624831, a spread of 895. All values are positive and well below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int goback = 2131624831;
    public static final int goforward = 2131624830;
    public static final int grid = 2131624375;
    public static final int gridview = 2131623945;
    /**
     * The numbered suffixes run downward here: headportrait_1 298, headportrait_2 297,
     * headportrait_3 296. photoImage1 to photoImage3 (676 to 678) run upward, so a suffix gives no
     * clue to the direction of the values.
     */
    public static final int headportrait_1 = 2131624298;
    public static final int headportrait_2 = 2131624297;
    public static final int headportrait_3 = 2131624296;
    public static final int holdonBtn = 2131624187;
    public static final int home = 2131623946;
    public static final int homeAsUp = 2131623975;
    public static final int horizontal = 2131623988;
    public static final int icon = 2131624039;
    public static final int icon_video = 2131624762;
    public static final int ifRoom = 2131624018;
    public static final int image = 2131624036;
    public static final int input = 2131624449;
    public static final int input_layout = 2131624448;
    public static final int iso = 2131624313;
    public static final int item_search_user = 2131623951;
    public static final int item_touch_helper_previous_elevation = 2131623953;
    public static final int keyboard_bar_right_button = 2131624631;
    public static final int label_add_new_story = 2131624219;
    public static final int label_cover = 2131624214;
    public static final int label_cover_container = 2131624213;
    public static final int label_gridview = 2131624218;
    public static final int label_icon = 2131624216;
    public static final int label_icon_name = 2131624215;
    public static final int label_name = 2131624217;
    public static final int lbs_icon = 2131624332;
    public static final int leftButtonArea = 2131624584;
    public static final int leftLine = 2131624805;
    public static final int leftRecommendBoardDividingLine = 2131624654;
    public static final int left_bottom = 2131624012;
    public static final int left_mask = 2131624601;
    public static final int left_top = 2131624013;
    public static final int lens = 2131624312;
    public static final int likeBtn = 2131624640;
    public static final int likeCommentNumContainer = 2131624638;
    public static final int likeCount = 2131624767;
    public static final int likeIcon = 2131624768;
    public static final int likeListAvatar = 2131624776;
    public static final int likeListFollowBtn = 2131624777;
    public static final int likeListNick = 2131624778;
    public static final int likeNum = 2131624639;
    public static final int listMode = 2131623971;
    public static final int list_item = 2131624038;
    public static final int listview = 2131623954;
    public static final int loadingImage = 2131624326;
    public static final int loadingdialogRoot = 2131624454;
    public static final int mContainer = 2131624182;
    /**
     * make 307, mod 308, flen 309, fn 310, expose 311, lens 312 and iso 313 are consecutive but
     * not in name order. The run continues unbroken through divider 314, victim 315, playVideo
     * 316, addText 317, change 318 and del 319.
     */
    public static final int make = 2131624307;
    public static final int message = 2131624378;
    public static final int middle = 2131624010;
    public static final int mod = 2131624308;
    public static final int moreCommentView = 2131624607;
    public static final int moreDetailBtn = 2131624648;
    public static final int more_hint = 2131624404;
    public static final int msg = 2131624761;
    public static final int msgContainer = 2131624282;
    public static final int multiply = 2131624026;
    public static final int mvContainer = 2131624796;
    public static final int mvView = 2131624797;
    public static final int navigation_exlpore = 2131624175;
    public static final int navigation_new_story_add = 2131624173;
    public static final int navigation_new_story_story = 2131624174;
    /**
     * negativeButton 379, neutralButton 380 and positiveButton 381 are consecutive in that order.
     * They sit just above message 378 and content 377.
     */
    public static final int negativeButton = 2131624379;
    public static final int network_info = 2131624345;
    public static final int network_state_text = 2131624535;
    public static final int neutralButton = 2131624380;
    public static final int never = 2131624019;
    public static final int nickName = 2131624279;
    public static final int nickNameHistory = 2131624537;
    public static final int nodata_empty_button = 2131624783;
    public static final int nodata_empty_icon = 2131624781;
    public static final int nodata_empty_msg = 2131624782;
    public static final int none = 2131623976;
    public static final int noob_pic = 2131624322;
    public static final int noob_pic_container = 2131624321;
    public static final int noob_pointer = 2131624320;
    public static final int normal = 2131623972;
    public static final int numContainer = 2131624802;
    public static final int numInfo = 2131624801;
    public static final int one_big_three_small = 2131623993;
    public static final int outbox = 2131624194;
    public static final int outboxImage = 2131624590;
    public static final int panelContainer = 2131624629;
    public static final int parentPanel = 2131624041;
    public static final int photoGridView = 2131624475;
    public static final int photoImage = 2131624649;
    public static final int photoImage1 = 2131624676;
    public static final int photoImage2 = 2131624677;
    public static final int photoImage3 = 2131624678;
    public static final int photoListView = 2131624465;
    public static final int photo_cnt = 2131624300;
    public static final int picNum = 2131624803;
    public static final int playBtn = 2131624807;
    public static final int playVideo = 2131624316;
    public static final int positiveButton = 2131624381;
    public static final int profile_list = 2131624295;
    public static final int profile_list_container = 2131624294;
    public static final int profile_new_story = 2131624172;
    public static final int progress = 2131624284;
    public static final int progressContainer = 2131624283;
    public static final int progress_circular = 2131623955;
    public static final int progress_horizontal = 2131623956;
    public static final int ptr_background = 2131624324;
    public static final int ptr_text = 2131624325;
    public static final int pullDownFromTop = 2131624023;
    public static final int pullUpFromBottom = 2131624024;
    /**
     * The pull_to_refresh group runs header 369, text 370, sub_text 371, image_frame 372, image
     * 373, divider 374, so divider is the highest even though it sorts first by name.
     * ptr_background 324 and ptr_text 325 form a separate pair.
     */
    public static final int pull_to_refresh_divider = 2131624374;
    public static final int pull_to_refresh_header = 2131624369;
    public static final int pull_to_refresh_image = 2131624373;
    public static final int pull_to_refresh_image_frame = 2131624372;
    public static final int pull_to_refresh_sub_text = 2131624371;
    public static final int pull_to_refresh_text = 2131624370;
    /**
     * The qcloud_player fields span 2131624382 (pause_btn) to 2131624402 (select_streams_list).
     * qzone_player_switch_landscape_btn 388 and video_container 390 fall inside that span, while
     * qzone_video_view 2131624603 is far outside it. A name prefix does not tell where a value
     * lies.
     */
    public static final int qcloud_player_action_btn = 2131624395;
    public static final int qcloud_player_back_text = 2131624394;
    public static final int qcloud_player_brightness_controller = 2131624400;
    public static final int qcloud_player_brightness_controller_container = 2131624399;
    public static final int qcloud_player_duration = 2131624385;
    public static final int qcloud_player_full_screen_btn = 2131624387;
    public static final int qcloud_player_loading = 2131624396;
    public static final int qcloud_player_mediacontroller_progress = 2131624384;
    public static final int qcloud_player_pause_btn = 2131624382;
    public static final int qcloud_player_select_stream_container = 2131624401;
    public static final int qcloud_player_select_streams_btn = 2131624386;
    public static final int qcloud_player_select_streams_list = 2131624402;
    public static final int qcloud_player_settings_container = 2131624397;
    public static final int qcloud_player_stream_name = 2131624389;
    public static final int qcloud_player_time_current = 2131624383;
    public static final int qcloud_player_title_bar = 2131624393;
    public static final int qcloud_player_video_surface = 2131624392;
    public static final int qcloud_player_video_surface_container = 2131624391;
    public static final int qcloud_player_volume_controller = 2131624398;
    public static final int qzone_player_switch_landscape_btn = 2131624388;
    public static final int qzone_video_view = 2131624603;
    public static final int radio = 2131624054;
    public static final int radiobutton = 2131624403;
    public static final int readIcon = 2131624764;
    public static final int readNum = 2131624765;
    public static final int real_content = 2131623957;
    public static final int recommendBoard1 = 2131624658;
    public static final int recommendBoard2 = 2131624662;
    public static final int recommendBoard3 = 2131624666;
    public static final int recommendBoardContainer = 2131624652;
    public static final int recommendBoardCoverContainer1 = 2131624657;
    public static final int recommendBoardCoverContainer2 = 2131624661;
    public static final int recommendBoardCoverContainer3 = 2131624665;
    public static final int recommendBoardDesc = 2131624656;
    public static final int recommendBoardName1 = 2131624660;
    public static final int recommendBoardName2 = 2131624664;
    public static final int recommendBoardName3 = 2131624668;
    public static final int recyclerview = 2131623958;
    public static final int refreshpage = 2131624829;
    public static final int replyInput = 2131624630;
    public static final int repostBoardContainer = 2131624493;
    public static final int repostBoardKeyboardBar = 2131624494;
    public static final int right_bottom = 2131624014;
    public static final int right_mask = 2131624600;
    public static final int right_top = 2131624015;
    public static final int rightButtonArea = 2131624589;
    public static final int rightLine = 2131624806;
    public static final int rightRecommendBoardDividingLine = 2131624655;
    public static final int root = 2131624445;
    public static final int rotatedown = 2131624001;
    public static final int rotateup = 2131624002;
    public static final int rubber_band = 2131623991;
    public static final int screen = 2131624027;
    /**
     * scrollView (2131624046) and scrollview (2131623959) differ only in letter case, yet they are
     * distinct constants with different values. search_bar and searchBar likewise hold 2131624063
     * and 2131624542, so the exact spelling decides which number a caller gets.
     */
    public static final int scrollView = 2131624046;
    public static final int scrollview = 2131623959;
    /**
     * The underscore search_ fields fill 063 to 073: bar, badge, button, edit_frame, mag_icon,
     * plate, src_text, close_btn, then submit_area at 071, go_btn 072 and voice_btn 073. This
     * block is separate from the camel-case search run at 541 to 551.
     */
    public static final int search_bar = 2131624063;
    public static final int search_badge = 2131624064;
    public static final int search_button = 2131624065;
    public static final int search_close_btn = 2131624070;
    public static final int search_edit_frame = 2131624066;
    public static final int search_go_btn = 2131624072;
    public static final int search_mag_icon = 2131624067;
    public static final int search_plate = 2131624068;
    public static final int search_src_text = 2131624069;
    public static final int search_voice_btn = 2131624073;
    public static final int searchBar = 2131624542;
    public static final int searchDeleteIcon = 2131624546;
    public static final int searchHistoryFooter = 2131624538;
    public static final int searchIcon = 2131624544;
    public static final int searchTipsView = 2131624547;
    public static final int searchbarcancel = 2131624545;
    public static final int searchbartext = 2131624543;
    public static final int searchtipsline = 2131624549;
    public static final int searchview = 2131624541;
    public static final int section_layout = 2131624503;
    public static final int select_dialog_listview = 2131624074;
    public static final int sgv = 2131623960;
    public static final int shortcut = 2131624053;
    public static final int show = 2131624331;
    public static final int showCustom = 2131623977;
    public static final int showHome = 2131623978;
    public static final int showTitle = 2131623979;
    public static final int single_pic = 2131623994;
    public static final int sketchpadDesc = 2131624780;
    public static final int sketchpadImage = 2131624779;
    public static final int split_action_bar = 2131623961;
    public static final int src_atop = 2131624028;
    public static final int src_in = 2131624029;
    public static final int src_over = 2131624030;
    public static final int stack = 2131624003;
    public static final int standard = 2131624004;
    public static final int submit_area = 2131624071;
    public static final int support_contact_edit = 2131624563;
    public static final int support_content_edit = 2131624562;
    public static final int support_post = 2131624828;
    public static final int tabMode = 2131623973;
    /**
     * Each tab holds three consecutive values (tab_0 405 to 407, tab_1 408 to 410), but tab_middle
     * 411 and tab_middle_3, _2, _1 (412, 413, 414, descending) come before tab_2 at 415. So
     * tab_1_text plus one is tab_middle, not tab_2, and tab_3 starts at 418.
     */
    public static final int tab_0 = 2131624405;
    public static final int tab_0_img = 2131624406;
    public static final int tab_0_text = 2131624407;
    public static final int tab_1 = 2131624408;
    public static final int tab_1_img = 2131624409;
    public static final int tab_1_text = 2131624410;
    public static final int tab_2 = 2131624415;
    public static final int tab_2_img = 2131624416;
    public static final int tab_2_text = 2131624417;
    public static final int tab_3 = 2131624418;
    public static final int tab_3_img = 2131624419;
    public static final int tab_3_text = 2131624420;
    /**
     * tab_dividing_line_operation_0 (682) is higher than tab_dividing_line_operation_1 (642). Like
     * headportrait, the suffix order does not follow the values.
     */
    public static final int tab_dividing_line_operation_0 = 2131624682;
    public static final int tab_dividing_line_operation_1 = 2131624642;
    public static final int tab_middle = 2131624411;
    public static final int tab_middle_1 = 2131624414;
    public static final int tab_middle_2 = 2131624413;
    public static final int tab_middle_3 = 2131624412;
    public static final int tablet = 2131624005;
    public static final int tagView = 2131624251;
    public static final int tag_image_request = 2131623962;
    public static final int tag_image_seq = 2131623963;
    public static final int taskImage = 2131624281;
    public static final int template_image_holder = 2131623964;
    public static final int text = 2131624622;
    public static final int textContainer = 2131624168;
    public static final int textSpacerNoButtons = 2131624047;
    public static final int textViewIP = 2131624177;
    public static final int textViewPort = 2131624179;
    public static final int three_horizonal = 2131623995;
    public static final int time_picker = 2131624447;
    public static final int tipsBG = 2131624185;
    public static final int tipsMessage = 2131624186;
    public static final int tips_layout = 2131624446;
    public static final int title = 2131624040;
    public static final int titleEditText = 2131624800;
    public static final int titleText = 2131624799;
    public static final int title_bar = 2131624357;
    public static final int title_container = 2131624376;
    public static final int title_template = 2131624043;
    public static final int top = 2131624198;
    public static final int topPanel = 2131624042;
    public static final int top_line = 2131624196;
    public static final int twowayview_item_click_support = 2131623965;
    public static final int twowayview_item_selection_support = 2131623966;
    public static final int up = 2131623967;
    public static final int updateBtn = 2131624188;
    public static final int uploadDialogImage = 2131624456;
    public static final int uploadPhotoView = 2131624463;
    public static final int useLogo = 2131623980;
    public static final int userAvatar = 2131624770;
    public static final int userInfo = 2131624808;
    public static final int userNickname = 2131624809;
    public static final int vertical = 2131623989;
    public static final int victim = 2131624315;
    public static final int videoNum = 2131624804;
    public static final int video_container = 2131624390;
    public static final int view_cnt = 2131624303;
    public static final int viewNum = 2131624274;
    public static final int viewpager = 2131623969;
    public static final int viewpager_container = 2131624756;
    public static final int warning_icon = 2131624534;
    public static final int webview = 2131623970;
    public static final int widget_feed_comment_layout = 2131624740;
    public static final int withText = 2131624020;
    /**
     * both 021, disabled 022, pullDownFromTop 023, pullUpFromBottom 024 and wrap_content 025 rise
     * in name order. A second name-sorted run then starts with multiply 026, screen 027, src_atop
     * 028, src_in 029 and src_over 030.
     */
    public static final int wrap_content = 2131624025;
    /**
     * zoomin 2131624006 and zoomout 2131624007 close the name-sorted run that begins at accordion
     * 2131623996. The listing ends here, but the largest value is goback's, not zoomout's.
     */
    public static final int zoomin = 2131624006;
    public static final int zoomout = 2131624007;
}
