/*
 * Holds a flat table of named int constants and nothing else: no methods, no mutable state, and no
 * code that reads one constant to work out another. Each field is public, static and final with a
 * literal initializer, so each is a compile-time constant. Callers can use them in switch case
 * labels, and the compiler copies the literal into every class that reads one. Every value is
 * written out by hand rather than derived, so numeric order follows neither the order of
 * declaration nor the numeric suffixes in the names.
 */
package com.tencent.tin.module.explore;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers reach values
 * as ExploreIds.name without an instance. Reading one of these constants does not start
 * initialization of this class, because constant variables are resolved at compile time. After
 * changing a value here, recompile every class that reads it; a class built against the old
 * literal keeps using the old number. Every value lies between 2131623936 and 2131624831, well
 * under Integer.MAX_VALUE (2147483647), so none overflows an int or needs a long.
 */
public final class ExploreIds {
    /**
     * The six GroupWebView names form one consecutive run even though they are declared
     * alphabetically: Root 2131624608, Container 609, Toolbar 610, Back 611, Forward 612, Refresh
     * 613. Adding a seventh name to this group does not need the next free number; any int works,
     * because nothing here computes one value from another.
     */
    public static final int GroupWebViewBack = 2131624611;
    public static final int GroupWebViewContainer = 2131624609;
    public static final int GroupWebViewForward = 2131624612;
    public static final int GroupWebViewRefresh = 2131624613;
    public static final int GroupWebViewRoot = 2131624608;
    public static final int GroupWebViewToolbar = 2131624610;
    public static final int SearchHistoryList = 2131624551;
    public static final int SearchTipsText = 2131624548;
    public static final int SearchUserResultList = 2131624550;
    /**
     * WebViewRoot (2131624823) is one below WebViewContainer (2131624824). That is the same
     * Root-then-Container order as the GroupWebView pair, but in a separate numeric range about
     * two hundred higher.
     */
    public static final int WebViewContainer = 2131624824;
    public static final int WebViewRoot = 2131624823;
    /**
     * The capitalised names above come first in declaration order and lowercase names start here.
     * Declaration order has no effect at runtime, so a new constant can go anywhere in the body
     * without changing any existing value. From accordion (2131623996) through zoomout
     * (2131624007), the twelve names with those values run consecutively in alphabetical order.
     */
    public static final int accordion = 2131623996;
    public static final int actionSheetCancelButton = 2131624184;
    public static final int action_bar = 2131624060;
    /**
     * At 2131623936, this is the smallest value in the class. The next few, action_bar_spinner
     * 937, action_menu_divider 938 and action_menu_presenter 939, follow one apart.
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
    public static final int action_settings = 2131624827;
    public static final int activity_chooser_view_content = 2131624034;
    public static final int addText = 2131624317;
    public static final int alertTitle = 2131624044;
    /**
     * always, collapseActionView, ifRoom, never and withText take 2131624016 through 020 in
     * exactly that alphabetical order. Comparisons against them should use == on the int, since
     * each is a plain primitive.
     */
    public static final int always = 2131624016;
    public static final int arrow = 2131624536;
    public static final int attentionIcon = 2131624732;
    public static final int avatar = 2131624277;
    public static final int background = 2131624181;
    public static final int banner_container = 2131624421;
    public static final int banner_network_state = 2131624422;
    /**
     * Most bar_ names share the block 2131624581 to 602, interleaved with names that lack the
     * prefix. Examples are bar_refreshing_image 581, bar_title 582, leftButtonArea 584,
     * bar_back_button 585, rightButtonArea 589 and bar_title_mask 602. bar_right_button_save, at
     * 2131624564, falls outside that block, so a range test over 581–602 would not include it.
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
    public static final int batch_summary = 2131624729;
    /**
     * beginning 2131624008, end 009 and middle 010 are numbered in that order, not in the order
     * their meanings suggest. center 011 and the four corner names from left_bottom 012 to
     * right_top 015 follow straight after.
     */
    public static final int beginning = 2131624008;
    public static final int blankButton = 2131624171;
    public static final int blankIcon = 2131624167;
    public static final int blankText = 2131624170;
    public static final int blankView = 2131624095;
    public static final int blank_loading = 2131624169;
    public static final int blank_login = 2131624176;
    public static final int boardBottonCover = 2131624763;
    public static final int boardCover = 2131624645;
    public static final int boardCoverMask = 2131624687;
    public static final int boardDesc = 2131624464;
    public static final int boardInfoContainer = 2131624798;
    public static final int boardName = 2131624270;
    public static final int boardRecyclerView = 2131624711;
    public static final int board_photo_cnt = 2131624302;
    public static final int board_photo_cnt_icon = 2131624301;
    public static final int board_view_cnt = 2131624305;
    public static final int board_view_cnt_icon = 2131624304;
    /**
     * both (2131624021) and disabled (022) sit just below pullDownFromTop (023) and
     * pullUpFromBottom (024), which are declared far apart here.
     */
    public static final int both = 2131624021;
    public static final int bottom = 2131624200;
    public static final int btn_cancel = 2131624453;
    public static final int btn_ok = 2131624452;
    public static final int buttonPanel = 2131624050;
    public static final int button_tmp = 2131624160;
    public static final int cancel_btn = 2131624221;
    /**
     * The four category slots interleave in steps of four, not as four separate blocks. For slot 1
     * the values are Container 2131624694, Flipper 695, Icon 696 and Desc 697, and then Container2
     * begins at 698. Each field is still its own literal, so editing one does not shift the
     * others.
     */
    public static final int categoryContainer1 = 2131624694;
    public static final int categoryContainer2 = 2131624698;
    public static final int categoryContainer3 = 2131624702;
    public static final int categoryContainer4 = 2131624706;
    public static final int categoryDesc1 = 2131624697;
    public static final int categoryDesc2 = 2131624701;
    public static final int categoryDesc3 = 2131624705;
    public static final int categoryDesc4 = 2131624709;
    public static final int categoryFlipper1 = 2131624695;
    public static final int categoryFlipper2 = 2131624699;
    public static final int categoryFlipper3 = 2131624703;
    public static final int categoryFlipper4 = 2131624707;
    public static final int categoryIcon1 = 2131624696;
    public static final int categoryIcon2 = 2131624700;
    public static final int categoryIcon3 = 2131624704;
    public static final int categoryIcon4 = 2131624708;
    /**
     * category_cover_container 2131624614 comes one below category_cover 615. The run continues
     * with floating_layer_top 616, floating_layer_bottom 617, icon_container 618, icon 619, title
     * 620 and gridview 621. The label_ names from 2131624213 to 219 follow a similar
     * container-before-cover order.
     */
    public static final int category_cover = 2131624615;
    public static final int category_cover_container = 2131624614;
    public static final int category_floating_layer_bottom = 2131624617;
    public static final int category_floating_layer_top = 2131624616;
    public static final int category_gridview = 2131624621;
    public static final int category_icon = 2131624619;
    public static final int category_icon_container = 2131624618;
    public static final int category_title = 2131624620;
    public static final int center = 2131624011;
    public static final int change = 2131624318;
    public static final int check_network_banner = 2131624533;
    public static final int checkbox = 2131624052;
    public static final int clearHistoryBtn = 2131624539;
    public static final int clearHistoryText = 2131624540;
    public static final int collapseActionView = 2131624017;
    public static final int commentIcon = 2131624766;
    public static final int commentNum = 2131624275;
    public static final int commentTipsProgressBar = 2131624605;
    public static final int commentTipsText = 2131624606;
    public static final int content = 2131624377;
    public static final int contentPanel = 2131624045;
    public static final int coverImageView = 2131624490;
    public static final int coverMask = 2131624718;
    public static final int createDate = 2131624810;
    public static final int cubein = 2131623997;
    public static final int cubeout = 2131623998;
    public static final int custom = 2131624049;
    public static final int customButtonContainer = 2131624183;
    public static final int customPanel = 2131624048;
    public static final int decor_content_parent = 2131624058;
    public static final int default_activity_button = 2131624037;
    public static final int del = 2131624319;
    public static final int descArea = 2131624714;
    public static final int descText = 2131624280;
    public static final int descTextView = 2131624715;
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
     * The three empty_ names run icon 2131624632, msg 633, button 634, and their nodata_empty_
     * counterparts repeat that icon-msg-button order at 781, 782 and 783. The two sets are
     * separate constants with different values, and neither is defined in terms of the other.
     */
    public static final int empty_button = 2131624634;
    public static final int empty_icon = 2131624632;
    public static final int empty_msg = 2131624633;
    public static final int end = 2131624009;
    public static final int errorImage = 2131624287;
    public static final int expand_activities_button = 2131624035;
    public static final int expanded_menu = 2131624051;
    public static final int exploreBannerView = 2131624476;
    public static final int exploreHeaderContainer = 2131624689;
    public static final int exploreListView = 2131624477;
    public static final int exploreTagListContainer = 2131624738;
    public static final int exploreTagPullToRefrashListView = 2131624739;
    public static final int expose = 2131624311;
    public static final int extra_input = 2131624451;
    public static final int extra_layout = 2131624450;
    public static final int feedContainer = 2131624771;
    public static final int feedGridView = 2131624774;
    public static final int feedImage = 2131624769;
    public static final int feedListView = 2131624197;
    public static final int feedRecyclerContainer = 2131624772;
    public static final int feedRecyclerView = 2131624773;
    public static final int feed_comment_area = 2131624741;
    public static final int feed_comment_area_stub = 2131624745;
    public static final int feed_comment_layout = 2131624742;
    public static final int feed_comment_more_top_area = 2131624744;
    public static final int feed_comment_more_top_stub = 2131624743;
    public static final int feed_divider = 2131624754;
    public static final int feed_follow = 2131624755;
    /**
     * Most feed_item_ names fall in 2131624199 to 212, between top (198) and bottom (200) at the
     * low end. Examples are viewpager 199, label_list 201, like_count 202, comment_count 203,
     * share 204, like 205, comment 206 and photos_pager_image 211. A second group, including
     * user_avatar 746, nickname 747 and delete 748, lies near 2131624746.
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
    /**
     * Identifiers are case-sensitive, so first_Line must be referenced with its capital L;
     * first_line would not compile.
     */
    public static final int first_Line = 2131624344;
    public static final int flen = 2131624309;
    public static final int fliphorizontal = 2131623999;
    public static final int flipvertical = 2131624000;
    public static final int fn = 2131624310;
    public static final int followBtn = 2131624278;
    public static final int follow_area = 2131624728;
    public static final int follow_icon = 2131624578;
    public static final int follow_line = 2131624727;
    public static final int footLoading = 2131624455;
    public static final int four_same = 2131623992;
    public static final int framelayout = 2131623944;
    public static final int go_recommend = 2131624299;
    public static final int goback = 2131624831;
    public static final int goforward = 2131624830;
    public static final int grid = 2131624375;
    public static final int gridview = 2131623945;
    /**
     * The suffixes run against the values: headportrait_1 is 2131624298, _2 is 297 and _3 is 296.
     * Code that needs them in suffix order must name each one rather than step through the
     * numbers.
     */
    public static final int headportrait_1 = 2131624298;
    public static final int headportrait_2 = 2131624297;
    public static final int headportrait_3 = 2131624296;
    public static final int holdonBtn = 2131624187;
    /**
     * The one-word names disableHome 2131623974, homeAsUp 975, none 976, showCustom 977, showHome
     * 978, showTitle 979 and useLogo 980 are consecutive and alphabetical. They sit just after
     * listMode 971, normal 972 and tabMode 973, and just before dialog 981 and dropdown 982.
     */
    public static final int home = 2131623946;
    public static final int homeAsUp = 2131623975;
    public static final int horizontalBoardListView = 2131624737;
    public static final int horizontalPhotoListView = 2131624720;
    public static final int icon = 2131624039;
    public static final int icon_video = 2131624762;
    public static final int ifRoom = 2131624018;
    public static final int image = 2131624036;
    public static final int input = 2131624449;
    public static final int input_layout = 2131624448;
    public static final int iso = 2131624313;
    public static final int item_search_user = 2131623951;
    public static final int item_touch_helper_previous_elevation = 2131623953;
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
    public static final int left_bottom = 2131624012;
    public static final int left_mask = 2131624601;
    public static final int left_top = 2131624013;
    public static final int lens = 2131624312;
    public static final int likeCount = 2131624767;
    public static final int likeIcon = 2131624768;
    public static final int like_area = 2131624724;
    public static final int like_icon = 2131624574;
    public static final int listMode = 2131623971;
    public static final int list_item = 2131624038;
    public static final int listview = 2131623954;
    public static final int loadingImage = 2131624326;
    public static final int loadingView = 2131624481;
    public static final int loadingdialogRoot = 2131624454;
    public static final int mContainer = 2131624182;
    public static final int make = 2131624307;
    public static final int markBottomArea = 2131624713;
    public static final int mark_area = 2131624725;
    public static final int mark_icon = 2131624726;
    public static final int maskArea = 2131624712;
    public static final int message = 2131624378;
    public static final int middle = 2131624010;
    public static final int mod = 2131624308;
    public static final int moreCommentView = 2131624607;
    public static final int moreDesc = 2131624736;
    public static final int moreIcon = 2131624735;
    public static final int more_hint = 2131624404;
    public static final int msg = 2131624761;
    public static final int msgContainer = 2131624282;
    /**
     * multiply 2131624026, screen 027, src_atop 028, src_in 029 and src_over 030 form one
     * consecutive run. They share no prefix, which is why they are spread across the alphabetical
     * list.
     */
    public static final int multiply = 2131624026;
    public static final int music_num = 2131624723;
    public static final int mvContainer = 2131624796;
    public static final int mvView = 2131624797;
    public static final int navigation_exlpore = 2131624175;
    public static final int navigation_new_story_add = 2131624173;
    public static final int navigation_new_story_story = 2131624174;
    public static final int negativeButton = 2131624379;
    public static final int networkStateBanner = 2131624690;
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
    public static final int normal = 2131623972;
    public static final int noob_pic = 2131624322;
    public static final int noob_pic_container = 2131624321;
    public static final int noob_pointer = 2131624320;
    public static final int numContainer = 2131624802;
    public static final int numInfo = 2131624801;
    public static final int one_big_three_small = 2131623993;
    public static final int outbox = 2131624194;
    public static final int outboxImage = 2131624590;
    public static final int parentPanel = 2131624041;
    public static final int photo_cnt = 2131624300;
    public static final int picNum = 2131624803;
    public static final int pic_num = 2131624721;
    public static final int playBtn = 2131624807;
    public static final int playVideo = 2131624316;
    public static final int pointIcon = 2131624691;
    public static final int positiveButton = 2131624381;
    public static final int profile_list = 2131624295;
    public static final int profile_list_container = 2131624294;
    public static final int profile_new_story = 2131624172;
    public static final int progress = 2131624284;
    public static final int progressContainer = 2131624283;
    public static final int progress_circular = 2131623955;
    public static final int progress_horizontal = 2131623956;
    /**
     * ptr_background (2131624324) and ptr_text (325) sit next to loadingImage (326), not next to
     * the pull_to_refresh_ block. That block runs header 2131624369, text 370, sub_text 371,
     * image_frame 372, image 373 and divider 374.
     */
    public static final int ptr_background = 2131624324;
    public static final int ptr_text = 2131624325;
    public static final int pullDownFromTop = 2131624023;
    public static final int pullUpFromBottom = 2131624024;
    public static final int pull_to_refresh_divider = 2131624374;
    public static final int pull_to_refresh_header = 2131624369;
    public static final int pull_to_refresh_image = 2131624373;
    public static final int pull_to_refresh_image_frame = 2131624372;
    public static final int pull_to_refresh_sub_text = 2131624371;
    public static final int pull_to_refresh_text = 2131624370;
    /**
     * The qcloud_player_ names occupy 2131624382 to 402 with gaps.
     * qzone_player_switch_landscape_btn takes 388 in the middle of that span, while
     * qzone_video_view sits far away at 2131624603, so the two prefixes do not map to two separate
     * numeric ranges.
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
    public static final int recommendAvatar = 2131624731;
    public static final int recommendBannerDot = 2131624717;
    public static final int recommendBannerGallery = 2131624716;
    public static final int recommendBannerGalleryContainer = 2131624784;
    public static final int recommendBannerItemCover = 2131624785;
    public static final int recommendBoard1 = 2131624658;
    public static final int recommendBoard2 = 2131624662;
    public static final int recommendBoard3 = 2131624666;
    public static final int recommendDesc = 2131624692;
    public static final int recommendNick = 2131624733;
    public static final int recommendPersonContainer = 2131624730;
    public static final int recommendPersonListView = 2131624482;
    public static final int recommendTopicListView = 2131624492;
    public static final int recommendViewContainer = 2131624693;
    public static final int recommend_batch_container = 2131624719;
    public static final int recyclerview = 2131623958;
    /**
     * refreshpage 2131624829, goforward 830 and goback 831 are consecutive, and goback holds the
     * largest value in the class. Just below them are support_post 828 and action_settings 827.
     */
    public static final int refreshpage = 2131624829;
    public static final int rightButtonArea = 2131624589;
    public static final int rightLine = 2131624806;
    public static final int right_bottom = 2131624014;
    public static final int right_mask = 2131624600;
    public static final int right_top = 2131624015;
    public static final int root = 2131624445;
    public static final int rotatedown = 2131624001;
    public static final int rotateup = 2131624002;
    public static final int screen = 2131624027;
    public static final int scrollView = 2131624046;
    /**
     * scrollview (2131623959) and scrollView (2131624046) differ only in letter case, yet they are
     * distinct constants with different values. Mixing them up compiles without error and yields
     * the wrong number.
     */
    public static final int scrollview = 2131623959;
    /**
     * searchBar (2131624542) and search_bar (2131624063) are likewise distinct despite the similar
     * spelling. The underscore family from search_bar 063 to search_voice_btn 073 is one
     * consecutive run, and the camel-case search names sit near 2131624542.
     */
    public static final int searchBar = 2131624542;
    public static final int searchBtn = 2131624478;
    public static final int searchDeleteIcon = 2131624546;
    public static final int searchHistoryFooter = 2131624538;
    public static final int searchIcon = 2131624544;
    public static final int searchLine = 2131624480;
    public static final int searchText = 2131624479;
    public static final int searchTipsView = 2131624547;
    public static final int searchbarcancel = 2131624545;
    public static final int searchbartext = 2131624543;
    public static final int searchtipsline = 2131624549;
    public static final int search_badge = 2131624064;
    public static final int search_bar = 2131624063;
    public static final int search_button = 2131624065;
    public static final int search_close_btn = 2131624070;
    public static final int search_edit_frame = 2131624066;
    public static final int search_go_btn = 2131624072;
    public static final int search_mag_icon = 2131624067;
    public static final int search_plate = 2131624068;
    public static final int search_src_text = 2131624069;
    public static final int search_voice_btn = 2131624073;
    public static final int select_dialog_listview = 2131624074;
    public static final int sgv = 2131623960;
    public static final int shortcut = 2131624053;
    public static final int show = 2131624331;
    public static final int showCustom = 2131623977;
    public static final int showHome = 2131623978;
    public static final int showTitle = 2131623979;
    public static final int single_pic = 2131623994;
    public static final int split_action_bar = 2131623961;
    public static final int src_atop = 2131624028;
    public static final int src_in = 2131624029;
    public static final int src_over = 2131624030;
    public static final int stack = 2131624003;
    public static final int standard = 2131624004;
    public static final int storyDesc = 2131624710;
    public static final int subjectName = 2131624491;
    public static final int submit_area = 2131624071;
    public static final int summary = 2131624734;
    public static final int support_contact_edit = 2131624563;
    public static final int support_content_edit = 2131624562;
    public static final int support_post = 2131624828;
    public static final int tabMode = 2131623973;
    /**
     * Each numbered tab takes three consecutive values in the order tab, img, text: tab_0
     * 2131624405–407 and tab_1 408–410. The tab_middle names then occupy 411–414, and tab_2
     * resumes at 415–417, followed by tab_3 at 418–420. So tab_2 is not simply tab_1 plus three.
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
     * The tab_middle suffixes run backwards against their values: tab_middle_3 is 2131624412, _2
     * is 413 and _1 is 414. They sit between tab_middle at 411 and tab_2 at 415.
     */
    public static final int tab_middle = 2131624411;
    public static final int tab_middle_1 = 2131624414;
    public static final int tab_middle_2 = 2131624413;
    public static final int tab_middle_3 = 2131624412;
    public static final int tablet = 2131624005;
    public static final int tagName = 2131624290;
    public static final int tagView = 2131624251;
    /**
     * tag_image_request 2131623962 and tag_image_seq 963 are adjacent, with template_image_holder
     * at 964. All three are in the low range shared with generic names such as gridview 945,
     * listview 954 and recyclerview 958.
     */
    public static final int tag_image_request = 2131623962;
    public static final int tag_image_seq = 2131623963;
    public static final int taskImage = 2131624281;
    public static final int template_image_holder = 2131623964;
    public static final int text = 2131624622;
    public static final int textContainer = 2131624168;
    public static final int textSpacerNoButtons = 2131624047;
    /**
     * The IP and port names alternate: textViewIP 2131624177, editTextIP 178, textViewPort 179,
     * editTextPort 180. So the text and edit names for the same field are adjacent, not grouped by
     * kind.
     */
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
    public static final int useLogo = 2131623980;
    public static final int userAvatar = 2131624770;
    public static final int userInfo = 2131624808;
    public static final int userNickname = 2131624809;
    public static final int victim = 2131624315;
    public static final int videoIcon = 2131624688;
    public static final int videoNum = 2131624804;
    public static final int video_container = 2131624390;
    public static final int video_num = 2131624722;
    public static final int viewNum = 2131624274;
    public static final int view_cnt = 2131624303;
    public static final int viewpager = 2131623969;
    public static final int viewpager_container = 2131624756;
    public static final int warning_icon = 2131624534;
    /**
     * webview (2131623970) sits in the low range beside viewpager (969), far from WebViewRoot and
     * WebViewContainer near 2131624823. Names that differ only in letter case or prefix therefore
     * give no hint of their value.
     */
    public static final int webview = 2131623970;
    public static final int widget_feed_comment_layout = 2131624740;
    public static final int withText = 2131624020;
    public static final int wrap_content = 2131624025;
    /**
     * zoomin 2131624006 and zoomout 007 close the twelve-value run that starts at accordion. Just
     * before accordion come four_same 2131623992, one_big_three_small 993, single_pic 994 and
     * three_horizonal 995, also consecutive and alphabetical.
     */
    public static final int zoomin = 2131624006;
    public static final int zoomout = 2131624007;
}
