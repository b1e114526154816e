/*
 * Holds int constants named after layouts, each a public static final compile-time value. The only
 * use shown is MyActivity passing main to setContentView as a layout resource ID. Because these
 * are compile-time constants, javac copies their values into every class that reads them, so a
 * change here reaches a caller only after that caller is recompiled. Apart from main, which is
 * declared first, the names run in alphabetical order and the values rise with them by steps of
 * one or more, with no value repeated.
 */
package com.tencent.tin.module.maintab;

public final class MainTabLayouts {

	/**
	 * Declared ahead of the groups, out of order; its value falls between lbs_layout and
	 * network_info. MyActivity.onCreate passes it to setContentView, so it must match a layout
	 * resource ID in the built app, or that call throws Resources.NotFoundException.
	 */
	public static final int main=0x7f030052;
	
    /**
     * The abc_ names run with no gap from 0x7f030000 to 0x7f030018; the sequence then skips
     * 0x7f030019 before activity_fans.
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
     * The activity_ names start at 0x7f03001a; the values skip 0x7f030020 through 0x7f030022
     * between activity_profile_edit_view and activity_simple_demo.
     */
    public static final int activity_fans = 0x7f03001a;
    public static final int activity_follow = 0x7f03001b;
    public static final int activity_photo_crop = 0x7f03001c;
    public static final int activity_profile = 0x7f03001d;
    public static final int activity_profile_edit_sub_view = 0x7f03001e;
    public static final int activity_profile_edit_view = 0x7f03001f;
   
    public static final int activity_simple_demo = 0x7f030023;
    public static final int activity_video_guide = 0x7f030024;
    
   
    /**
     * blank_view follows after 0x7f030025 is skipped.
     */
    public static final int blank_view = 0x7f030026;

    /**
     * The debug_ and dialog_ names continue the run from 0x7f030027 to 0x7f030029 with no gap.
     */
    public static final int debug_upload_customserver = 0x7f030027;
    public static final int dialog_actionsheet = 0x7f030028;
    public static final int dialog_new_verson_tips = 0x7f030029;
    
    /**
     * The fragment_ names take 0x7f03002d to 0x7f030030, after a skip of three values.
     */
    public static final int fragment_feed = 0x7f03002d;
    public static final int fragment_feed_item = 0x7f03002e;
    public static final int fragment_feed_pager_item = 0x7f03002f;
    public static final int fragment_label_poly = 0x7f030030;
    
    /**
     * From here on the modifiers read public final static, which Java treats exactly like public
     * static final. Among the item_ names, 0x7f03003b is skipped before item_tag.
     */
    public final static int item_board=0x7f030038;
    public final static int item_fans=0x7f030039;
    public final static int item_follow=0x7f03003a;
    public final static int item_tag=0x7f03003c;
    
    /**
     * From lable_poly_header to lbs_layout the values climb with single skips at 0x7f030040,
     * 0x7f030049, 0x7f03004b and 0x7f03004d.
     */
    public final static int lable_poly_header=0x7f03003e;
    public final static int layout_board_info=0x7f03003f;
    public final static int layout_exif=0x7f030041;
    public final static int layout_horrible_editpage=0x7f030042;
    public final static int layout_horrible_page=0x7f030043;
    public final static int layout_indicator_bar=0x7f030044;
    public final static int layout_indicator_bar_white=0x7f030045;
    public final static int layout_metro_popup=0x7f030046;
    public final static int layout_noob=0x7f030047;
    public final static int layout_noob_guide=0x7f030048;
    public final static int layout_ptr_loading=0x7f03004a;
    public final static int layout_tag=0x7f03004c;
    public final static int layout_video_loading=0x7f03004e;
    public final static int lbs_layout=0x7f03004f;
    
    /**
     * The network_ through profile_ names resume at 0x7f030053, directly after main's value, and
     * run with no gap to 0x7f030057.
     */
    public final static int network_info=0x7f030053;
    public final static int notification_item=0x7f030054;
    public final static int notification_list=0x7f030055;
    public final static int profile_footer = 0x7f030056;
    public final static int profile_header_num = 0x7f030057;
    
    /**
     * The pull_, qz_ and qzone_ names and radiopreference continue with no gap from 0x7f030058 to
     * 0x7f030061, and the select_dialog_ names carry on to 0x7f030064.
     */
    public final static int pull_to_refresh_divider=0x7f030058;
    public final static int pull_to_refresh_header=0x7f030059;
    public final static int qz_grid_menu=0x7f03005a;
    public final static int qz_grid_menu_item=0x7f03005b;
    public final static int qz_item_operation_sign_signicon=0x7f03005c;
    public final static int qz_widget_alertdialog=0x7f03005d;
    public final static int qzone_player_media_controller=0x7f03005e;
    public final static int qzone_player_select_streams_list_item=0x7f03005f;
    public final static int qzone_player_video_view=0x7f030060;
    public final static int radiopreference=0x7f030061;
    
    public final static int select_dialog_item_material=0x7f030062;
    public final static int select_dialog_multichoice_material=0x7f030063;
    public final static int select_dialog_singlechoice_material=0x7f030064;
    
    
    /**
     * sgv_item_load_more through tin_activity_banner run from 0x7f030065 to 0x7f030068; 0x7f030069
     * is skipped before the tin_auth_ names.
     */
    public final static int sgv_item_load_more=0x7f030065;
    public final static int support_simple_spinner_dropdown_item=0x7f030066;
    public final static int tab_fix_navigation=0x7f030067;
    public final static int tin_activity_banner=0x7f030068;
   
    /**
     * tin_auth_cover_layout through tin_grid_menu run from 0x7f03006a to 0x7f030081. There is one
     * break, 0x7f03007a to 0x7f03007c, between tin_fragment_like_batchlikelist and
     * tin_fragment_mark_batchmarklist.
     */
    public final static int tin_auth_cover_layout = 0x7f03006a;
    public final static int tin_auth_dialog_layout = 0x7f03006b;
    public final static int tin_auth_popup_layout = 0x7f03006c;
    public final static int tin_auth_tab_layout = 0x7f03006d;
    public final static int tin_debug_mailaddressinput=0x7f03006e;
    public final static int tin_dialog_comm_publishdialog=0x7f03006f;
    public final static int tin_dialog_loading=0x7f030070;
    public final static int tin_fragment_comment_commentaction=0x7f030071;
    public final static int tin_fragment_comment_commentlist=0x7f030072;
    public final static int tin_fragment_detail_board=0x7f030073;
    public final static int tin_fragment_detail_boardbatch=0x7f030074;
    public final static int tin_fragment_detail_boardbatch_photo=0x7f030075;
    public final static int tin_fragment_explore=0x7f030076;
    public final static int tin_fragment_explore_recommendpersonlist=0x7f030077;
    public final static int tin_fragment_explore_subjectdetail=0x7f030078;
    public final static int tin_fragment_like_batchlikelist=0x7f030079;
    public final static int tin_fragment_mark_batchmarklist=0x7f03007d;
    public final static int tin_fragment_operation_recommed=0x7f03007e;
    public final static int tin_fragment_repost_repostboard=0x7f03007f;
    public final static int tin_fragment_sina_share=0x7f030080;
    public final static int tin_grid_menu=0x7f030081;
   
    /**
     * The tin_ names resume at 0x7f030087 after 0x7f030082 to 0x7f030086 are skipped, and go up
     * one at a time to tin_viewstub_more_comment_top at 0x7f030096.
     */
    public final static int tin_network_notice_banner=0x7f030087;
    public final static int tin_pull_loading_layout=0x7f030088;
    public final static int tin_search_history_item=0x7f030089;
    public final static int tin_search_history_item_footer=0x7f03008a;
    public final static int tin_search_nickname_item = 0x7f03008b;
    public final static int tin_search_view = 0x7f03008c;
    public final static int tin_splash_layout = 0x7f03008d;
    public final static int tin_support_post=0x7f03008e;
    public final static int tin_tab_navigation_indicator_item=0x7f03008f;
    public final static int tin_tab_navigation_view=0x7f030090;
    public final static int tin_tab_view=0x7f030091;
    public final static int tin_title_bar_main=0x7f030092;
    public final static int tin_video_view_activity=0x7f030093;
    public final static int tin_viewstub_detail_board_batchinfo=0x7f030094;
    public final static int tin_viewstub_feed_comment=0x7f030095;
    public final static int tin_viewstub_more_comment_top=0x7f030096;
     
    /**
     * From tin_web_view at 0x7f030097 to tin_widget_recommend_gallery_cover_item at 0x7f0300cc,
     * each value is one above the one before, so no free value lies inside this block.
     */
    public final static int tin_web_view = 0x7f030097;
    public final static int tin_widget_category_header = 0x7f030098;
    public final static int tin_widget_category_view=0x7f030099;
    public final static int tin_widget_comm_load_more=0x7f03009a;
    public final static int tin_widget_comment_commentlist_item=0x7f03009b;
    public final static int tin_widget_comment_emptyview=0x7f03009c;
    public final static int tin_widget_comment_keyboardbar=0x7f03009d;
    public final static int tin_widget_default_empty_view=0x7f03009e;
    public final static int tin_widget_detail_board_detailitem=0x7f03009f;
    public final static int tin_widget_detail_board_operation_item=0x7f0300a0;
    public final static int tin_widget_detail_board_partnerurl_item=0x7f0300a1;
    public final static int tin_widget_detail_boardbatch_boardinfo_item = 0x7f0300a2;
    public final static int tin_widget_detail_boardbatch_griditem = 0x7f0300a3;
    public final static int tin_widget_detail_boardbatch_likeinfo_item = 0x7f0300a4;
    public final static int tin_widget_detail_boardbatch_otherboard_item = 0x7f0300a5;
    public final static int tin_widget_detail_boardbatchdetail_headerview = 0x7f0300a6;
    public final static int tin_widget_detail_boardbatchphoto_headerview = 0x7f0300a7;
    public final static int tin_widget_detail_boarddetail_griditem = 0x7f0300a8;
    public final static int tin_widget_detail_boarddetail_headerview = 0x7f0300a9;
    public final static int tin_widget_detail_boarddetailview = 0x7f0300aa;
    public final static int tin_widget_detail_comment_keyboardbar = 0x7f0300ab;
    public final static int tin_widget_detail_view = 0x7f0300ac;
    public final static int tin_widget_explore_boardcover = 0x7f0300ad;
    public final static int tin_widget_explore_header_view = 0x7f0300ae;
    public final static int tin_widget_explore_horizontal_boardlist_view = 0x7f0300af;
    public final static int tin_widget_explore_horizontal_photolist_view = 0x7f0300b0;
    public final static int tin_widget_explore_operaterecommendperson_headerview = 0x7f0300b1;
    public final static int tin_widget_explore_recommend_view = 0x7f0300b2;
    public final static int tin_widget_explore_recommendbatchlist_item_view = 0x7f0300b3;
    public final static int tin_widget_explore_recommendpersonlist_item_view = 0x7f0300b4;
    public final static int tin_widget_explore_taglist_item_view = 0x7f0300b5;
    public final static int tin_widget_explore_taglist_view = 0x7f0300b6;
    public final static int tin_widget_feed_comment = 0x7f0300b7;
    public final static int tin_widget_feed_item=0x7f0300b8;
    public final static int tin_widget_feed_item_element=0x7f0300b9;
    public final static int tin_widget_feed_item_image_element = 0x7f0300ba; 
    public final static int tin_widget_feed_item_row_footer=0x7f0300bb; 
    public final static int tin_widget_feed_item_row_header=0x7f0300bc; 
    public final static int tin_widget_feed_item_row_photos_multiple=0x7f0300bd;
    public final static int tin_widget_feed_item_row_photos_single=0x7f0300be;
    public final static int tin_widget_feed_item_row_photos_zero=0x7f0300bf;
    public final static int tin_widget_feed_outbox_view=0x7f0300c0;
    public final static int tin_widget_feed_photos_pager=0x7f0300c1;
    public final static int tin_widget_feedcomponent_boarditem=0x7f0300c2;  
    public final static int tin_widget_feedcomponent_feedlistitem=0x7f0300c3;
     public final static int tin_widget_feedcomponent_feedlistview=0x7f0300c4;
     public final static int tin_widget_feedcomponent_feedrecyclerview = 0x7f0300c5;
    public final static int tin_widget_feedcomponent_item = 0x7f0300c6;
    public final static int tin_widget_feedcomponent_view=0x7f0300c7;
    /**
     * LikeListView and LikeAdapter inflate layouts with these same two names but read them from
     * LayoutResIds, so a change to these values does not reach them.
     */
    public final static int tin_widget_like_batchlikelist=0x7f0300c8;
    public final static int tin_widget_like_batchlikelist_item=0x7f0300c9;
    public final static int tin_widget_listitem=0x7f0300ca;
    public final static int tin_widget_nodata_empty_view=0x7f0300cb;
    public final static int tin_widget_recommend_gallery_cover_item=0x7f0300cc;
  
    /**
     * The view_ names and web_view close the file at 0x7f0300cf to 0x7f0300d4, after 0x7f0300cd
     * and 0x7f0300ce are skipped.
     */
    public final static int view_board_header=0x7f0300cf;
    public final static int view_loading=0x7f0300d0;
    
    public final static int view_profile_header = 0x7f0300d1;
    public final static int view_profile_header_tab = 0x7f0300d2;
    public final static int view_profile_tag=0x7f0300d3;
    public final static int web_view=0x7f0300d4;
	
}
