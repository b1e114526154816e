/*
 * Holds named int identifiers for layouts as public static final fields that other code reads
 * directly; there are no methods and no per-instance state. Fields given a value where they are
 * declared are compile-time constants, which the compiler copies into every class that reads them.
 * The eleven declared without a value are blank finals assigned once in the static block at the
 * end. A read of one of those goes through this class at run time and first triggers its
 * initialization.
 */
package com.tencent.tin.module.photo_selector;

/**
 * Final, so it cannot be subclassed; the compiler still supplies a public no-argument constructor,
 * but an instance would hold nothing, so fields are read through the class name.
 */
public final class PhotoSelectorLayoutIds {

    /**
     * A literal initializer makes this a constant variable: a caller gets 2130903040 baked into
     * its own class file, so after changing a number here every class that reads the field must be
     * recompiled as well, or it keeps the old value.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material = 2130903050;
    public static final int abc_expanded_menu_layout = 2130903051;
    public static final int abc_list_menu_item_checkbox = 2130903052;
    public static final int abc_list_menu_item_icon = 2130903053;
    public static final int abc_list_menu_item_layout = 2130903054;
    public static final int abc_list_menu_item_radio = 2130903055;
    public static final int abc_popup_menu_item_layout = 2130903056;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple = 2130903058;
    public static final int abc_screen_simple_overlay_action_mode = 2130903059;
    public static final int abc_screen_toolbar = 2130903060;
    public static final int abc_search_dropdown_item_icons_2line = 2130903061;
    public static final int abc_search_view = 2130903062;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * The values jump from 2130903064 on the line above to 2130903075 here; Java imposes no
     * ordering or contiguity on these literals, and nothing in this class checks that two fields
     * hold different values.
     */
    public static final int activity_simple_demo = 2130903075;
    public static final int blank_view = 2130903078;
    public static final int debug_upload_customserver = 2130903079;
    public static final int dialog_actionsheet = 2130903080;
    public static final int dialog_new_verson_tips = 2130903081;
    public static final int gallery = 2130903094;
    /**
     * Blank final with no initializer, so Java requires exactly one assignment to it in the static
     * block; removing that assignment or adding a second fails compilation. It is not a constant
     * expression, so unlike gallery above it cannot be a switch case label or an annotation value,
     * even though its 2130903095 is just gallery's 2130903094 plus one.
     */
    public static final int gallery_item;
    public static final int layout_board_info = 2130903103;
    public static final int layout_exif = 2130903105;
    public static final int layout_horrible_editpage = 2130903106;
    public static final int layout_horrible_page = 2130903107;
    public static final int layout_indicator_bar = 2130903108;
    public static final int layout_indicator_bar_white = 2130903109;
    public static final int layout_metro_popup = 2130903110;
    public static final int layout_noob = 2130903111;
    public static final int layout_noob_guide = 2130903112;
    public static final int layout_ptr_loading = 2130903114;
    public static final int layout_tag = 2130903116;
    public static final int layout_video_loading = 2130903118;
    public static final int lbs_layout = 2130903119;
    public static final int main;
    /**
     * PhotoSelectorViewIds also declares network_info, with 2131624345 against 2130903123 here;
     * both are plain int, so reading it from the wrong class compiles without any warning, and the
     * same holds for the two pull_to_refresh fields below.
     */
    public static final int network_info = 2130903123;
    public static final int pull_to_refresh_divider = 2130903128;
    public static final int pull_to_refresh_header = 2130903129;
    public static final int qz_grid_menu = 2130903130;
    public static final int qz_grid_menu_item = 2130903131;
    public static final int qz_item_operation_sign_signicon = 2130903132;
    public static final int qz_widget_alertdialog = 2130903133;
    public static final int qzone_player_media_controller = 2130903134;
    public static final int qzone_player_select_streams_list_item = 2130903135;
    public static final int qzone_player_video_view = 2130903136;
    public static final int radiopreference = 2130903137;
    public static final int select_dialog_item_material = 2130903138;
    public static final int select_dialog_multichoice_material = 2130903139;
    public static final int select_dialog_singlechoice_material = 2130903140;
    public static final int sgv_item_load_more = 2130903141;
    public static final int support_simple_spinner_dropdown_item = 2130903142;
    public static final int tab_fix_navigation = 2130903143;
    public static final int tin_activity_banner = 2130903144;
    public static final int tin_activity_local_album;
    public static final int tin_debug_mailaddressinput = 2130903150;
    public static final int tin_dialog_comm_publishdialog = 2130903151;
    public static final int tin_dialog_loading = 2130903152;
    public static final int tin_fragment_local_album;
    public static final int tin_fragment_local_cluster_photo_list;
    public static final int tin_fragment_local_photo_preview;
    public static final int tin_grid_menu = 2130903169;
    public static final int tin_item_listpage_photo_albumitem;
    public static final int tin_item_listpage_photo_loadall;
    public static final int tin_item_listpage_photo_select_item = 2130903172;
    public static final int tin_item_local_photocluster;
    public static final int tin_item_local_photoviewer;
    public static final int tin_network_notice_banner = 2130903175;
    public static final int tin_pull_loading_layout = 2130903176;
    public static final int tin_search_history_item = 2130903177;
    public static final int tin_search_history_item_footer = 2130903178;
    public static final int tin_search_nickname_item = 2130903179;
    public static final int tin_search_view = 2130903180;
    public static final int tin_support_post = 2130903182;
    public static final int tin_title_bar_main = 2130903186;
    public static final int tin_video_view_activity = 2130903187;
    public static final int tin_web_view = 2130903191;
    public static final int tin_widget_comm_load_more = 2130903194;
    public static final int tin_widget_default_empty_view;
    public static final int tin_widget_nodata_empty_view = 2130903243;
    public static final int titlebar = 2130903245;
    public static final int view_board_header = 2130903247;
    /**
     * At 2130903252 this is the largest value in the class; every literal here is below
     * Integer.MAX_VALUE, 2147483647, which a plain int literal must not exceed.
     */
    public static final int web_view = 2130903252;

    static {
        // Runs once when the class is initialized, after the constant fields already hold their
        // values; each blank final above gets its single assignment here before any outside read
        // of it can return.
        gallery_item = 2130903095;
        main = 2130903122;
        tin_activity_local_album = 2130903145;
        tin_fragment_local_album = 2130903162;
        tin_fragment_local_cluster_photo_list = 2130903163;
        tin_fragment_local_photo_preview = 2130903164;
        tin_item_listpage_photo_albumitem = 2130903170;
        tin_item_listpage_photo_loadall = 2130903171;
        tin_item_local_photocluster = 2130903173;
        tin_item_local_photoviewer = 2130903174;
        tin_widget_default_empty_view = 2130903198;
    }
}
