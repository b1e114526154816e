/*
 * Gives symbolic int names to fixed identifier values, grouped by prefix into families such as the
 * tab, board, feed, search, category and splash names. No method reads or writes any of them, and
 * callers reach each one as MainTabResourceIds.name. Most entries are constant variables, which
 * the Java compiler copies as literals into every caller. The three blank finals
 * navigation_indicator, navigation_viewpager and title are set once in the static initializer at
 * the end of the class. The only state is these final fields, so the only ordering rule is the
 * class initialization those three depend on.
 */
package com.tencent.tin.module.maintab;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a public no-argument one: new MainTabResourceIds() compiles, but the object holds
 * nothing because every field is static. Each value is a ten-digit decimal literal that starts
 * with 2131, which is below Integer.MAX_VALUE (2147483647). Each one therefore fits an int without
 * an L suffix. A literal above that limit would be a compile error, not a silent wrap.
 */
public final class MainTabResourceIds {
    /**
     * Because CancelButton is initialized with a literal, a caller that writes id ==
     * MainTabResourceIds.CancelButton is compiled with 2131624444 baked into its own bytecode.
     * Editing the value here changes nothing for that caller until the caller is recompiled too.
     * Being a constant expression, it is also accepted as a case label in a switch, unlike the
     * three blank finals assigned further down.
     */
    public static final int CancelButton = 2131624444;
    /**
     * Value order within the GroupWebView family does not follow name order. GroupWebViewRoot is
     * 2131624608, Container 609, Toolbar 610, Back 611, Forward 612 and Refresh 613, while
     * alphabetically Back comes first. These are separate constants from WebViewRoot (2131624823)
     * and WebViewContainer (2131624824), so a comparison against one family never matches the
     * other.
     */
    public static final int GroupWebViewBack = 2131624611;
    public static final int GroupWebViewContainer = 2131624609;
    public static final int GroupWebViewForward = 2131624612;
    public static final int GroupWebViewRefresh = 2131624613;
    public static final int GroupWebViewRoot = 2131624608;
    public static final int GroupWebViewToolbar = 2131624610;
    /**
     * Each auth button has a _blank companion with a value of its own. QQAuthButton is 2131624436
     * and QQAuthButton_blank is 2131624437, and the WeiXin pair follows with 2131624438 and
     * 2131624439. An equality test against the plain name therefore never matches the _blank one,
     * and the reverse holds as well.
     */
    public static final int QQAuthButton = 2131624436;
    public static final int QQAuthButton_blank = 2131624437;
    /**
     * The capitalized Search names are distinct from the lowercase search ones further down. Java
     * identifiers are case sensitive, so SearchTipsText (2131624548) and searchTipsView
     * (2131624547) are unrelated fields, as are SearchHistoryList (2131624551) and
     * searchHistoryFooter (2131624538).
     */
    public static final int SearchHistoryList = 2131624551;
    public static final int SearchTipsText = 2131624548;
    public static final int SearchUserResultList = 2131624550;
    public static final int WebViewContainer = 2131624824;
    public static final int WebViewRoot = 2131624823;
    public static final int WeiXinAuthButton = 2131624438;
    public static final int WeiXinAuthButton_blank = 2131624439;
    /**
     * Names that sit far apart in this listing can hold adjacent values. accordion is 2131623996,
     * cubein 997, cubeout 998, fliphorizontal 999, then flipvertical 2131624000 and rotatedown
     * 001, continuing through stack, standard and tablet to zoomout at 007. Position in the list
     * says nothing about where a value falls.
     */
    public static final int accordion = 2131623996;
    public static final int actionSheetCancelButton = 2131624184;
    /**
     * The action_bar prefix family is not in ascending value order either. action_bar_root is
     * 2131624055, action_bar_container is 059 and action_bar itself is 060, while
     * action_bar_activity_content (2131623936) and action_bar_spinner (937) lie well below the
     * rest.
     */
    public static final int action_bar = 2131624060;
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
    public static final int action_sever_setting = 2131624825;
    public static final int action_support = 2131624826;
    public static final int activity_chooser_view_content = 2131624034;
    public static final int addText = 2131624317;
    public static final int alertTitle = 2131624044;
    public static final int allTag = 2131624820;
    public static final int allTagContainer = 2131624819;
    public static final int always = 2131624016;
    public static final int arrow = 2131624536;
    public static final int attentionIcon = 2131624732;
    public static final int auth_fragment_container = 2131624442;
    public static final int avatar = 2131624277;
    public static final int avatarImageView = 2131624126;
    public static final int background = 2131624181;
    public static final int banner_container = 2131624421;
    public static final int banner_network_state = 2131624422;
    /**
     * A shared prefix does not mean a contiguous value range. Most bar_right_button_* values lie
     * between 2131624592 and 2131624598, but bar_right_button_save is 2131624564. A range test
     * from 592 to 598 would therefore miss it, even though its name belongs to the same group.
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
    public static final int batch_summary = 2131624729;
    public static final int beginning = 2131624008;
    public static final int bg_view = 2131624103;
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
     * The numbered cover masks advance by four: boardCoverMask1 is 2131624659, 2 is 663 and 3 is
     * 667. The unnumbered boardCoverMask is a separate field at 2131624687. The gap of four comes
     * from the literals alone, since nothing in the class links one entry to the next.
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
    public static final int boardInfo = 2131624273;
    public static final int boardInfoContainer = 2131624798;
    public static final int boardName = 2131624270;
    public static final int boardOwerAvatar = 2131624670;
    public static final int boardOwerNick = 2131624671;
    public static final int boardPhotoCount = 2131624646;
    public static final int boardPicIcon = 2131624675;
    public static final int boardPicNum = 2131624674;
    public static final int boardReadIcon = 2131624673;
    public static final int boardReadNum = 2131624672;
    public static final int boardRecyclerView = 2131624711;
    public static final int board_batch_item_type = 2131623940;
    public static final int board_photo_cnt = 2131624302;
    public static final int board_photo_cnt_icon = 2131624301;
    public static final int board_view_cnt = 2131624305;
    public static final int board_view_cnt_icon = 2131624304;
    public static final int both = 2131624021;
    public static final int bottom = 2131624200;
    public static final int btnContainer = 2131624812;
    public static final int btn_cancel = 2131624453;
    public static final int btn_music_not_play = 2131624471;
    public static final int btn_music_playing = 2131624469;
    public static final int btn_ok = 2131624452;
    public static final int buttonPanel = 2131624050;
    public static final int button_tmp = 2131624160;
    public static final int cancel_btn = 2131624221;
    /**
     * The four category slots each have a Container, Flipper, Icon and Desc constant, and the
     * values interleave by slot. Slot 1 runs 2131624694 (Container), 695 (Flipper), 696 (Icon),
     * 697 (Desc), and slot 2 starts at 698. Because the slots are plain fields with no array, code
     * that walks slots 1 to 4 has to name each field itself.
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
    public static final int collapseBtn = 2131624821;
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
    public static final int comment_icon = 2131624576;
    public static final int comment_listview = 2131624461;
    public static final int comment_num = 2131624577;
    public static final int commonLine = 2131624083;
    public static final int commonLine1 = 2131624361;
    public static final int commonLine2 = 2131624365;
    public static final int content = 2131624377;
    public static final int contentPanel = 2131624045;
    public static final int coverImage = 2131624267;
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
    public static final int drafticon = 2131624568;
    public static final int dropdown = 2131623982;
    public static final int edit = 2131624330;
    public static final int editTextIP = 2131624178;
    public static final int editTextPort = 2131624180;
    public static final int edit_desc_clear = 2131624112;
    public static final int edit_description = 2131624113;
    public static final int edit_description_container = 2131624111;
    public static final int edit_nickname = 2131624110;
    public static final int edit_nickname_clear = 2131624109;
    public static final int edit_nickname_container = 2131624108;
    public static final int edit_query = 2131624062;
    public static final int edit_text = 2131624496;
    public static final int empty_button = 2131624634;
    public static final int empty_icon = 2131624632;
    public static final int empty_msg = 2131624633;
    public static final int end = 2131624009;
    public static final int errorImage = 2131624287;
    public static final int expandBtn = 2131624818;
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
    public static final int fansContainer = 2131624362;
    public static final int fansLabel = 2131624364;
    public static final int fansList = 2131624094;
    public static final int fansText = 2131624363;
    public static final int feedActionTextView = 2131624350;
    public static final int feedActionView = 2131624348;
    public static final int feedContainer = 2131624771;
    public static final int feedContentView = 2131624346;
    public static final int feedFollowBtn = 2131624353;
    public static final int feedGridView = 2131624774;
    public static final int feedImage = 2131624769;
    public static final int feedImageView = 2131624352;
    public static final int feedLikeView = 2131624349;
    public static final int feedListView = 2131624197;
    public static final int feedRecyclerContainer = 2131624772;
    public static final int feedRecyclerView = 2131624773;
    public static final int feedTimeTextView = 2131624351;
    public static final int feed_comment_area = 2131624741;
    public static final int feed_comment_area_stub = 2131624745;
    public static final int feed_comment_layout = 2131624742;
    public static final int feed_comment_more_top_area = 2131624744;
    public static final int feed_comment_more_top_stub = 2131624743;
    public static final int feed_divider = 2131624754;
    public static final int feed_follow = 2131624755;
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
    public static final int followContainer = 2131624366;
    public static final int followLabel = 2131624368;
    public static final int followList = 2131624096;
    public static final int followText = 2131624367;
    public static final int follow_area = 2131624728;
    public static final int follow_icon = 2131624578;
    public static final int follow_line = 2131624727;
    public static final int follow_num = 2131624579;
    public static final int footLoading = 2131624455;
    public static final int four_same = 2131623992;
    public static final int framelayout = 2131623944;
    public static final int glow = 2131623990;
    public static final int goBoardDesc = 2131624647;
    public static final int go_recommend = 2131624299;
    public static final int goback = 2131624831;
    public static final int goforward = 2131624830;
    public static final int grid = 2131624375;
    public static final int gridview = 2131623945;
    public static final int guideText = 2131624107;
    public static final int guide_video = 2131624162;
    public static final int hasVideo = 2131624271;
    /**
     * The numbering runs against the values here: headportrait_1 is 2131624298, headportrait_2 is
     * 297 and headportrait_3 is 296. Mapping an index to a value by adding the index would
     * therefore point at the wrong entry.
     */
    public static final int headportrait_1 = 2131624298;
    public static final int headportrait_2 = 2131624297;
    public static final int headportrait_3 = 2131624296;
    public static final int holdonBtn = 2131624187;
    public static final int home = 2131623946;
    public static final int homeAsUp = 2131623975;
    public static final int homepageBtn = 2131624813;
    public static final int horizontal = 2131623988;
    public static final int horizontalBoardListView = 2131624737;
    public static final int horizontalPhotoListView = 2131624720;
    public static final int icon = 2131624039;
    public static final int icon_video = 2131624762;
    public static final int ifRoom = 2131624018;
    public static final int image = 2131624036;
    public static final int input = 2131624449;
    public static final int input_layout = 2131624448;
    public static final int iso = 2131624313;
    public static final int item_board = 2131623947;
    public static final int item_fans = 2131623948;
    public static final int item_follow = 2131623949;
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
    public static final int like_area = 2131624724;
    public static final int like_icon = 2131624574;
    public static final int like_num = 2131624575;
    public static final int line = 2131624249;
    public static final int listMode = 2131623971;
    public static final int list_item = 2131624038;
    public static final int listview = 2131623954;
    public static final int loadText = 2131624811;
    public static final int loadingImage = 2131624326;
    public static final int loadingView = 2131624481;
    public static final int loadingdialogRoot = 2131624454;
    public static final int loginPanel = 2131624431;
    public static final int login_anony_explore_into = 2131624441;
    public static final int login_bg = 2131624430;
    public static final int login_button_layout = 2131624435;
    public static final int login_name = 2131624433;
    public static final int login_pattern = 2131624432;
    public static final int login_popup_title = 2131624443;
    public static final int login_progress = 2131624440;
    public static final int login_slogan = 2131624434;
    public static final int mContainer = 2131624182;
    public static final int make = 2131624307;
    public static final int markBottomArea = 2131624713;
    public static final int markContainer = 2131624358;
    public static final int markLabel = 2131624360;
    public static final int markText = 2131624359;
    public static final int mark_area = 2131624725;
    public static final int mark_icon = 2131624726;
    public static final int maskArea = 2131624712;
    public static final int message = 2131624378;
    public static final int messageRedPoint = 2131624572;
    public static final int messagebox = 2131624571;
    public static final int messagetips = 2131624573;
    public static final int middle = 2131624010;
    public static final int mod = 2131624308;
    public static final int moreCommentView = 2131624607;
    public static final int moreDesc = 2131624736;
    public static final int moreDetailBtn = 2131624648;
    public static final int moreIcon = 2131624735;
    public static final int more_hint = 2131624404;
    public static final int msg = 2131624761;
    public static final int msgContainer = 2131624282;
    public static final int multiply = 2131624026;
    public static final int music_num = 2131624723;
    public static final int mvContainer = 2131624796;
    public static final int mvView = 2131624797;
    public static final int navigation_bottom_bar = 2131624569;
    public static final int navigation_exlpore = 2131624175;
    public static final int navigation_head_portrait = 2131624570;
    /**
     * navigation_indicator is a blank final, declared with no initializer. The compiler insists
     * that it be assigned exactly once in the static block at the end of the class. Leaving out
     * that assignment, or adding a second one, is a compile error. Without a literal it is not a
     * constant variable, so callers read the field at run time rather than copying a value.
     */
    public static final int navigation_indicator;
    public static final int navigation_new_story = 2131624580;
    public static final int navigation_new_story_add = 2131624173;
    public static final int navigation_new_story_story = 2131624174;
    public static final int navigation_viewpager;
    public static final int negativeButton = 2131624379;
    public static final int networkStateBanner = 2131624690;
    public static final int network_info = 2131624345;
    public static final int network_state_text = 2131624535;
    public static final int neutralButton = 2131624380;
    public static final int never = 2131624019;
    public static final int nickName = 2131624279;
    public static final int nickNameHistory = 2131624537;
    public static final int nicknameTextView = 2131624347;
    public static final int noPhoto = 2131624268;
    public static final int nodata_empty_button = 2131624783;
    public static final int nodata_empty_icon = 2131624781;
    public static final int nodata_empty_msg = 2131624782;
    public static final int none = 2131623976;
    public static final int noob_pic = 2131624322;
    public static final int noob_pic_container = 2131624321;
    public static final int noob_pointer = 2131624320;
    public static final int normal = 2131623972;
    public static final int notificationList = 2131624355;
    public static final int notification_blankView = 2131624356;
    public static final int numContainer = 2131624802;
    public static final int numInfo = 2131624801;
    public static final int one_big_three_small = 2131623993;
    public static final int operationBar = 2131624098;
    public static final int outbox = 2131624194;
    public static final int outboxImage = 2131624590;
    public static final int panelContainer = 2131624629;
    public static final int parentPanel = 2131624041;
    public static final int photoGridView = 2131624475;
    public static final int photoImage = 2131624649;
    /**
     * photoImage1 to photoImage3 hold 2131624676, 677 and 678, which are consecutive. The
     * unnumbered photoImage at 2131624649 is a different field, so code treating photoImage as
     * slot 0 would not fit these values.
     */
    public static final int photoImage1 = 2131624676;
    public static final int photoImage2 = 2131624677;
    public static final int photoImage3 = 2131624678;
    public static final int photoListView = 2131624465;
    public static final int photoNum = 2131624272;
    public static final int photo_cnt = 2131624300;
    public static final int picNum = 2131624803;
    public static final int pic_num = 2131624721;
    public static final int playBtn = 2131624807;
    public static final int playVideo = 2131624316;
    public static final int pointIcon = 2131624691;
    public static final int positiveButton = 2131624381;
    public static final int praiseNum = 2131624276;
    public static final int profileAddStory = 2131624105;
    public static final int profileDescLabel = 2131624121;
    public static final int profileGuide = 2131624106;
    public static final int profileNicknameLabel = 2131624118;
    public static final int profileNum = 2131624814;
    public static final int profileTagLayout = 2131624822;
    public static final int profileTags = 2131624815;
    public static final int profileView = 2131624104;
    public static final int profile_edit_avatar_container = 2131624114;
    public static final int profile_edit_avatar_image = 2131624115;
    public static final int profile_edit_change_avatar = 2131624116;
    public static final int profile_edit_desc = 2131624122;
    public static final int profile_edit_desc_container = 2131624120;
    public static final int profile_edit_nickname = 2131624119;
    public static final int profile_edit_nickname_container = 2131624117;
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
    public static final int pull_to_refresh_divider = 2131624374;
    public static final int pull_to_refresh_header = 2131624369;
    public static final int pull_to_refresh_image = 2131624373;
    public static final int pull_to_refresh_image_frame = 2131624372;
    public static final int pull_to_refresh_sub_text = 2131624371;
    public static final int pull_to_refresh_text = 2131624370;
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
    /**
     * The three recommend-board slots interleave with the cover masks. Slot 1 runs
     * recommendBoardCoverContainer1 2131624657, recommendBoard1 658, boardCoverMask1 659 and
     * recommendBoardName1 660, and slot 2 repeats the pattern at 661 to 664.
     * recommendBoardContainer (2131624652) and recommendBoardDesc (656) come before slot 1.
     */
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
    public static final int recommendDesc = 2131624692;
    public static final int recommendNick = 2131624733;
    public static final int recommendPersonContainer = 2131624730;
    public static final int recommendPersonListView = 2131624482;
    public static final int recommendTopicListView = 2131624492;
    public static final int recommendViewContainer = 2131624693;
    public static final int recommend_batch_container = 2131624719;
    public static final int recyclerview = 2131623958;
    public static final int refreshpage = 2131624829;
    public static final int replyInput = 2131624630;
    public static final int repostBoardContainer = 2131624493;
    public static final int repostBoardKeyboardBar = 2131624494;
    public static final int rightButtonArea = 2131624589;
    public static final int rightLine = 2131624806;
    public static final int rightRecommendBoardDividingLine = 2131624655;
    public static final int right_bottom = 2131624014;
    public static final int right_mask = 2131624600;
    public static final int right_top = 2131624015;
    public static final int root = 2131624445;
    public static final int rootLayout = 2131624097;
    public static final int root_frame_layout = 2131624161;
    public static final int root_layout = 2131624495;
    public static final int rotateBtnLeft = 2131624099;
    public static final int rotateBtnRight = 2131624100;
    public static final int rotatedown = 2131624001;
    public static final int rotateup = 2131624002;
    public static final int rubber_band = 2131623991;
    public static final int screen = 2131624027;
    public static final int scrollTagContainer = 2131624816;
    /**
     * scrollView (2131624046) and scrollview (2131623959) differ only in the case of one letter
     * but are separate fields with different values. Choosing the wrong spelling still compiles
     * and quietly yields the other value.
     */
    public static final int scrollView = 2131624046;
    public static final int scrollview = 2131623959;
    public static final int searchBar = 2131624542;
    public static final int searchBtn = 2131624478;
    public static final int searchDeleteIcon = 2131624546;
    public static final int searchHistoryFooter = 2131624538;
    public static final int searchIcon = 2131624544;
    public static final int searchLine = 2131624480;
    public static final int searchText = 2131624479;
    public static final int searchTipsView = 2131624547;
    public static final int search_badge = 2131624064;
    /**
     * search_bar (2131624063) is distinct from searchBar (2131624542), and search_icon
     * (2131624567) is distinct from searchIcon (2131624544). Each pair differs only in its
     * separator and case, so both spellings compile and give different numbers.
     */
    public static final int search_bar = 2131624063;
    public static final int search_button = 2131624065;
    public static final int search_close_btn = 2131624070;
    public static final int search_edit_frame = 2131624066;
    public static final int search_go_btn = 2131624072;
    public static final int search_icon = 2131624567;
    public static final int search_mag_icon = 2131624067;
    public static final int search_plate = 2131624068;
    public static final int search_src_text = 2131624069;
    public static final int search_voice_btn = 2131624073;
    public static final int searchbarcancel = 2131624545;
    public static final int searchbartext = 2131624543;
    public static final int searchtipsline = 2131624549;
    public static final int searchview = 2131624541;
    public static final int section_layout = 2131624503;
    public static final int select_dialog_listview = 2131624074;
    public static final int sgv = 2131623960;
    public static final int shadowCover = 2131624269;
    public static final int shortcut = 2131624053;
    public static final int shoufa_logo = 2131624561;
    public static final int show = 2131624331;
    public static final int showCustom = 2131623977;
    public static final int showHome = 2131623978;
    public static final int showTitle = 2131623979;
    public static final int single_pic = 2131623994;
    public static final int sketchpadDesc = 2131624780;
    public static final int sketchpadImage = 2131624779;
    public static final int skip_button = 2131624163;
    /**
     * The unnumbered splash_slogan is 2131624555, and splash_slogan_1 to splash_slogan_5 follow it
     * at 556 to 560. splash_bg (552), splash_panel (553) and splash_logo (554) sit just below, so
     * the splash constants form one unbroken run of values.
     */
    public static final int splash_bg = 2131624552;
    public static final int splash_logo = 2131624554;
    public static final int splash_panel = 2131624553;
    public static final int splash_slogan = 2131624555;
    public static final int splash_slogan_1 = 2131624556;
    public static final int splash_slogan_2 = 2131624557;
    public static final int splash_slogan_3 = 2131624558;
    public static final int splash_slogan_4 = 2131624559;
    public static final int splash_slogan_5 = 2131624560;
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
     * The tab values are not spaced evenly by index. tab_1_text is 2131624410, and tab_middle
     * (411) and tab_middle_3, _2 and _1 (412, 413, 414) come next. tab_2 only starts at 415, so
     * the step from tab_1 (408) to tab_2 is seven rather than three.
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
     * The index suffix runs opposite to the values here: tab_dividing_line_operation_0 is
     * 2131624682, while tab_dividing_line_operation_1 is 2131624642, the smaller of the two.
     */
    public static final int tab_dividing_line_operation_0 = 2131624682;
    public static final int tab_dividing_line_operation_1 = 2131624642;
    public static final int tab_middle = 2131624411;
    public static final int tab_middle_1 = 2131624414;
    public static final int tab_middle_2 = 2131624413;
    public static final int tab_middle_3 = 2131624412;
    public static final int tablet = 2131624005;
    public static final int tagName = 2131624290;
    public static final int tagView = 2131624251;
    public static final int tag_image_request = 2131623962;
    public static final int tag_image_seq = 2131623963;
    public static final int tagsView = 2131624817;
    public static final int taskImage = 2131624281;
    public static final int template_image_holder = 2131623964;
    /**
     * Generic names such as text, content, message, top and bottom live only in this class's
     * namespace. Under a static import of this class, a local variable or field with the same name
     * in the importing code shadows the imported constant. Writing MainTabResourceIds.text avoids
     * that.
     */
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
    public static final int titleEditText = 2131624800;
    public static final int titleText = 2131624799;
    /**
     * title is the third blank final, assigned in the static block. It is a different value from
     * titleText (2131624799), title_bar (2131624357) and title_template (2131624043). Since it is
     * not a constant expression, case MainTabResourceIds.title: does not compile, so a comparison
     * against it has to use an if test.
     */
    public static final int title;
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
    public static final int videoIcon = 2131624688;
    public static final int videoNum = 2131624804;
    public static final int video_container = 2131624390;
    public static final int video_num = 2131624722;
    public static final int viewNum = 2131624274;
    public static final int view_cnt = 2131624303;
    public static final int viewpager = 2131623969;
    public static final int viewpager_container = 2131624756;
    public static final int warning_icon = 2131624534;
    public static final int webview = 2131623970;
    public static final int widget_feed_comment_layout = 2131624740;
    public static final int withText = 2131624020;
    public static final int wrap_content = 2131624025;
    public static final int zoomin = 2131624006;
    public static final int zoominButton = 2131624101;
    public static final int zoomout = 2131624007;
    public static final int zoomoutButton = 2131624102;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // The block runs once, when the class is initialized. Reading a constant variable such as
        // CancelButton does not initialize the class, but the first read of navigation_indicator,
        // navigation_viewpager or title does. Until this block completes, those three hold 0,
        // which is visible only to code that runs during this class's own initialization.
        navigation_indicator = 2131624566;
        // navigation_viewpager gets 2131624565, one below navigation_indicator. Each assignment is
        // an independent literal with no read of another field, so the three lines can be
        // reordered without changing any result.
        navigation_viewpager = 2131624565;
        // The value 2131624040 sits between icon (2131624039) and parentPanel (2131624041). This
        // number is the one that code comparing against MainTabResourceIds.title sees once this
        // block has run.
        title = 2131624040;
    }
}
