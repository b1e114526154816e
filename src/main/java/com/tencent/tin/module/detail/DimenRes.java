/*
 * Maps readable names to fixed integer identifiers for layout sizes, margins, paddings, text sizes
 * and corner radii, so callers can name an entry instead of writing a raw number. Every field is a
 * public static final int set from a literal, which makes each a compile-time constant that the
 * Java compiler copies into any class that reads it. The class holds no other state and has no
 * methods, so there is no call order to respect. All values share the high bits 0x7f08 and differ
 * only in the low sixteen bits, and no two names in the list share a value.
 */
package com.tencent.tin.module.detail;

/**
 * Declared final, so it cannot be subclassed; it only groups constants. Because the constants are
 * inlined at compile time, a changed value reaches another class only when that class is
 * recompiled, and a class compiled earlier keeps the old number.
 */
public final class DimenRes {

    /**
     * Entries are ordered by name, not by value: this one holds 0x7f08000e while the next holds
     * the smaller 0x7f080003. Code must not assume values rise down the list, and must not use a
     * value's position to find a neighbouring entry; refer to entries only by field name.
     */
    public static final int abc_action_bar_content_inset_material  = 0x7f08000e;
    public static final int abc_action_bar_default_height_material = 0x7f080003;
    public static final int abc_action_bar_default_padding_material = 0x7f080004;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080013;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f08000f;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f080010;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f080014;
    public static final int abc_action_bar_progress_bar_size = 0x7f080005;
    public static final int abc_action_bar_stacked_max_height = 0x7f080015;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f080016;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080017;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080018;
    public static final int abc_action_button_min_height_material = 0x7f080019;
    public static final int abc_action_button_min_width_material = 0x7f08001a;
    public static final int abc_action_button_min_width_overflow_material = 0x7f08001b;
    public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
    public static final int abc_button_inset_horizontal_material = 0x7f08001c;
    public static final int abc_button_inset_vertical_material = 0x7f08001d;
    public static final int abc_button_padding_horizontal_material = 0x7f08001e;
    public static final int abc_button_padding_vertical_material = 0x7f08001f;
    /**
     * Mixed-case names such as this one are used exactly as spelled. A field's name is the only
     * handle callers have, so renaming it breaks every source reference to it.
     */
    public static final int abc_config_prefDialogWidth = 0x7f080008;
    public static final int abc_control_corner_material = 0x7f080020;
    public static final int abc_control_inset_material = 0x7f080021;
    public static final int abc_control_padding_material = 0x7f080022;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f080023;
    public static final int abc_dialog_min_width_major = 0x7f080024;
    public static final int abc_dialog_min_width_minor = 0x7f080025;
    public static final int abc_dialog_padding_material = 0x7f080026;
    public static final int abc_dialog_padding_top_material = 0x7f080027;
    /**
     * Although the name speaks of an alpha, the field is an int identifier like every other entry
     * here; its type says nothing about what kind of quantity the named entry describes.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f080028;
    public static final int abc_disabled_alpha_material_light = 0x7f080029;
    public static final int abc_dropdownitem_icon_width = 0x7f08002a;
    public static final int abc_dropdownitem_text_padding_left = 0x7f08002b;
    public static final int abc_dropdownitem_text_padding_right = 0x7f08002c;
    public static final int abc_edit_text_inset_bottom_material = 0x7f08002d;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f08002e;
    public static final int abc_edit_text_inset_top_material = 0x7f08002f;
    public static final int abc_floating_window_z = 0x7f080030;
    public static final int abc_list_item_padding_horizontal_material = 0x7f080031;
    public static final int abc_panel_menu_list_width = 0x7f080032;
    public static final int abc_search_view_preferred_width = 0x7f080033;
    public static final int abc_search_view_text_min_width = 0x7f080009;
    public static final int abc_switch_padding = 0x7f080012;
    /**
     * The text size entries that follow are identifiers too, and none stores a size. Adding to or
     * scaling one of these fields gives another integer, not a larger text size.
     */
    public static final int abc_text_size_body_1_material = 0x7f080034;
    public static final int abc_text_size_body_2_material = 0x7f080035;
    public static final int abc_text_size_button_material = 0x7f080036;
    public static final int abc_text_size_caption_material = 0x7f080037;
    public static final int abc_text_size_display_1_material = 0x7f080038;
    public static final int abc_text_size_display_2_material = 0x7f080039;
    public static final int abc_text_size_display_3_material = 0x7f08003a;
    public static final int abc_text_size_display_4_material = 0x7f08003b;
    public static final int abc_text_size_headline_material = 0x7f08003c;
    public static final int abc_text_size_large_material = 0x7f08003d;
    public static final int abc_text_size_medium_material = 0x7f08003e;
    public static final int abc_text_size_menu_material = 0x7f08003f;
    public static final int abc_text_size_small_material = 0x7f080040;
    public static final int abc_text_size_subhead_material = 0x7f080041;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f080006;
    public static final int abc_text_size_title_material = 0x7f080042;
    public static final int abc_text_size_title_material_toolbar = 0x7f080007;
    /**
     * Paired names need not hold neighbouring values: activity_horizontal_margin is 0x7f080011,
     * while activity_vertical_margin on the next line is 0x7f080043.
     */
    public static final int activity_horizontal_margin = 0x7f080011;
    public static final int activity_vertical_margin = 0x7f080043;
    public static final int bar_title_width = 0x7f080044;
    public static final int batch_edit_tag_radius = 0x7f080045;
    public static final int batch_new_tag_padding = 0x7f080046;
    public static final int batch_tag_height = 0x7f080047;
    public static final int batch_tag_layout_margin = 0x7f080048;
    public static final int batch_tag_margin_left = 0x7f080049;
    public static final int batch_tag_margin_top = 0x7f08004a;
    public static final int batch_tag_padding_left = 0x7f08004b;
    public static final int batch_tag_padding_right = 0x7f08004c;
    public static final int batch_tag_padding_top_bottom = 0x7f08004d;
    public static final int batch_tag_vspace = 0x7f08004e;
    public static final int board_batch_photo_grid_view_horizontal_spacing = 0x7f08004f;
    public static final int board_batch_photo_grid_view_padding_left = 0x7f080050;
    public static final int board_batch_photo_grid_view_padding_right = 0x7f080051;
    public static final int board_batch_photo_grid_view_vertical_spacing = 0x7f080052;
    public static final int board_item_mid_area_height = 0x7f080054;
    public static final int board_item_mid_area_paddingTop = 0x7f080055;
    public static final int common_conner_radius = 0x7f080056;
    public static final int detail_action_panel_image_height = 0x7f080057;
    public static final int detail_action_panel_image_item_height = 0x7f080058;
    public static final int detail_action_panel_image_item_width = 0x7f080059;
    public static final int detail_action_panel_image_margin_rl = 0x7f08005a;
    public static final int detail_item_avatar_height = 0x7f08005b;
    public static final int detail_item_avatar_width = 0x7f08005c;
    public static final int detail_item_margin_left = 0x7f08005d;
    public static final int detail_item_margin_right = 0x7f08005e;
    public static final int detail_item_margin_top40px = 0x7f08005f;
    public static final int detail_item_operate_container_height = 0x7f080060;
    public static final int detail_item_operate_get_container_width = 0x7f080061;
    public static final int detail_item_operate_go_container_width = 0x7f080062;
    public static final int detail_item_operate_like_container_width = 0x7f080063;
    public static final int detail_title_bar_height = 0x7f080064;
    /**
     * The four dialog_fixed entries hold 0x7f08000a to 0x7f08000d. These consecutive values fall
     * among the early abc_ values, even though the names sort here.
     */
    public static final int dialog_fixed_height_major = 0x7f08000a;
    public static final int dialog_fixed_height_minor = 0x7f08000b;
    public static final int dialog_fixed_width_major = 0x7f08000c;
    public static final int dialog_fixed_width_minor = 0x7f08000d;
    public static final int disabled_alpha_material_dark = 0x7f080065;
    public static final int disabled_alpha_material_light = 0x7f080066;
    public static final int divider_height = 0x7f080067;
    /**
     * The number in a dpN name is not the field's value: dp1 holds 0x7f080069 and dp10 holds
     * 0x7f08006a. Names sort as strings, so dp10, dp100 and dp11 come before dp2, and the values
     * follow that string order. As a result dp2 holds 0x7f080078, which is higher than dp172's
     * 0x7f080075.
     */
    public static final int dp1 = 0x7f080069;
    public static final int dp10 = 0x7f08006a;
    public static final int dp100 = 0x7f08006b;
    public static final int dp11 = 0x7f08006c;
    public static final int dp114 = 0x7f08006d;
    public static final int dp116 = 0x7f08006e;
    public static final int dp117 = 0x7f08006f;
    public static final int dp12 = 0x7f080070;
    public static final int dp15 = 0x7f080071;
    public static final int dp167 = 0x7f080072;
    public static final int dp168 = 0x7f080073;
    public static final int dp17 = 0x7f080074;
    public static final int dp172 = 0x7f080075;
    public static final int dp18 = 0x7f080076;
    public static final int dp19 = 0x7f080077;
    public static final int dp2 = 0x7f080078;
    public static final int dp20 = 0x7f080079;
    public static final int dp205 = 0x7f08007a;
    public static final int dp21 = 0x7f08007b;
    public static final int dp23 = 0x7f08007c;
    public static final int dp25 = 0x7f08007d;
    public static final int dp27 = 0x7f08007e;
    public static final int dp3 = 0x7f08007f;
    public static final int dp30 = 0x7f080080;
    public static final int dp32 = 0x7f080081;
    public static final int dp35 = 0x7f080082;
    public static final int dp36 = 0x7f080083;
    public static final int dp37 = 0x7f080084;
    public static final int dp38 = 0x7f080085;
    public static final int dp39 = 0x7f080086;
    public static final int dp4 = 0x7f080087;
    public static final int dp40 = 0x7f080088;
    public static final int dp42 = 0x7f080089;
    public static final int dp47 = 0x7f08008a;
    /**
     * dp5 follows dp47 rather than dp4 because of the same string sorting. A new entry goes in by
     * name and needs a value not already used in this class, since two names with one value would
     * be indistinguishable to any code comparing identifiers.
     */
    public static final int dp5 = 0x7f08008b;
    public static final int dp50 = 0x7f08008c;
    public static final int dp52 = 0x7f08008d;
    public static final int dp54 = 0x7f08008e;
    public static final int dp57 = 0x7f08008f;
    public static final int dp6 = 0x7f080090;
    public static final int dp60 = 0x7f080091;
    public static final int dp63 = 0x7f080092;
    public static final int dp65 = 0x7f080093;
    public static final int dp7 = 0x7f080094;
    public static final int dp70 = 0x7f080095;
    public static final int dp75 = 0x7f080096;
    public static final int dp8 = 0x7f080097;
    public static final int dp80 = 0x7f080098;
    public static final int dp88 = 0x7f080099;
    public static final int dp9 = 0x7f08009a;
    public static final int exif_icon_height = 0x7f0800a4;
    public static final int exif_icon_width = 0x7f0800a5;
    public static final int exif_popup_window_corner_radius = 0x7f0800a6;
    public static final int exif_popup_window_margin = 0x7f0800a7;
    public static final int exif_popup_window_paddingLeftRight = 0x7f0800a8;
    public static final int exif_popup_window_paddingTopBottom = 0x7f0800a9;
    /**
     * feed_area_vertical_margin_half is a separate identifier, 0x7f0800ab, one above
     * feed_area_vertical_margin. Nothing in this class ties it to half of the other entry, so it
     * is referenced by name like the rest.
     */
    public static final int feed_area_vertical_margin = 0x7f0800aa;
    public static final int feed_area_vertical_margin_half = 0x7f0800ab;
    public static final int feed_image_margin = 0x7f0800ac;
    public static final int feed_item_area_margin_top = 0x7f0800ad;
    public static final int feed_item_avatar_diameter = 0x7f0800ae;
    public static final int feed_item_avatar_height = 0x7f0800af;
    public static final int feed_item_avatar_width = 0x7f0800b0;
    public static final int feed_item_bottom_area_height = 0x7f0800b1;
    public static final int feed_item_bottom_area_paddingLeft = 0x7f0800b2;
    public static final int feed_item_bottom_area_paddingTop = 0x7f0800b3;
    public static final int feed_item_comment_text_size = 0x7f0800b4;
    public static final int feed_item_desc_marginRight = 0x7f0800b5;
    public static final int feed_item_margin_left = 0x7f0800b6;
    public static final int feed_item_margin_new_left = 0x7f0800b7;
    public static final int feed_item_margin_new_right = 0x7f0800b8;
    public static final int feed_item_margin_right = 0x7f0800b9;
    /**
     * The px suffix in names like feed_item_margin_top20px is only part of the name. The field
     * holds the identifier 0x7f0800ba, not twenty.
     */
    public static final int feed_item_margin_top20px = 0x7f0800ba;
    public static final int feed_item_margin_top30px = 0x7f0800bb;
    public static final int feed_item_nick_marginLeft = 0x7f0800bc;
    public static final int feed_margin = 0x7f0800bd;
    public static final int feed_margin_vertical = 0x7f0800be;
    public static final int feed_more_popup_height = 0x7f0800bf;
    public static final int feed_more_popup_margin = 0x7f0800c0;
    public static final int feed_more_popup_maxWidth = 0x7f0800c1;
    public static final int feed_more_popup_offsetRight = 0x7f0800c2;
    public static final int feed_viewpager_margin = 0x7f0800c3;
    /**
     * The flow_item entries mirror several feed_item names, but each is its own identifier. Using
     * a feed_item field where a flow_item one is meant still compiles, because all of them are
     * plain ints.
     */
    public static final int flow_item_avatar_label_height = 0x7f0800c4;
    public static final int flow_item_avatar_label_width = 0x7f0800c5;
    public static final int flow_item_avatar_width = 0x7f0800c6;
    public static final int flow_item_bottom_area_height = 0x7f0800c7;
    public static final int flow_item_bottom_area_paddingLeft = 0x7f0800c8;
    public static final int flow_item_bottom_area_paddingTop = 0x7f0800c9;
    public static final int flow_item_desc_marginRight = 0x7f0800ca;
	public static final int flow_item_mid_area_height = 0x7f0800cb;
    public static final int flow_item_nick_marginLeft = 0x7f0800cc;
    public static final int grid_paddingLeft = 0x7f0800cd;
    public static final int grid_paddingRight = 0x7f0800ce;
    public static final int grid_vSpace = 0x7f0800cf;
    public static final int gridview_horizontal_spacing = 0x7f0800d0;
    public static final int gridview_margin_left = 0x7f0800d1;
    public static final int gridview_margin_right = 0x7f0800d2;
    public static final int gridview_vertical_spacing = 0x7f0800d3;
    public static final int indicator_corner_radius = 0x7f0800d4;
    public static final int indicator_internal_padding = 0x7f0800d5;
    public static final int indicator_radius = 0x7f0800d6;
    public static final int indicator_right_padding = 0x7f0800d7;
    /**
     * Like the others, this field holds an identifier and not a per-frame limit; the number itself
     * carries no scroll distance.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800d8;
    public static final int label_poly_cover_height = 0x7f0800d9;
    /**
     * lineSize_1px holds 0x7f0800da. The 1px in its name describes the entry, not the field's
     * content.
     */
    public static final int lineSize_1px = 0x7f0800da;
    public static final int main_content_margin_bottom = 0x7f0800dd;
    public static final int metro_control_corner_height = 0x7f0800de;
    public static final int metro_control_corner_width = 0x7f0800df;
    public static final int metro_control_line_height = 0x7f0800e0;
    public static final int metro_control_line_width = 0x7f0800e1;
    public static final int metro_gap = 0x7f0800e2;
    public static final int metro_padding = 0x7f0800e3;
    public static final int metro_popup_paddingBottom = 0x7f0800e4;
    public static final int metro_popup_paddingTop = 0x7f0800e5;
    public static final int metro_scale_area_width = 0x7f0800e6;
    public static final int metro_scale_stroke_length = 0x7f0800e7;
    public static final int metro_scale_stroke_width = 0x7f0800e8;
    public static final int metro_shadow_offset_bottom = 0x7f0800e9;
    public static final int metro_shadow_offset_left = 0x7f0800ea;
    public static final int metro_shadow_offset_top = 0x7f0800eb;
    /**
     * Names keep their spelling, such as nar_btn_hight here and navigation_viewpage_magrin further
     * down. Correcting a spelling renames the field, and every source use must change with it.
     */
    public static final int nar_btn_hight = 0x7f0800ec;
    public static final int nar_btn_width = 0x7f0800ed;
    public static final int nav_bar_margin = 0x7f0800ee;
    public static final int navigation_bar_height = 0x7f0800ef;
    public static final int navigation_bottom_bar_height = 0x7f0800f0;
    public static final int navigation_indicator_height = 0x7f0800f1;
    public static final int navigation_viewpage_magrin = 0x7f0800f2;
    public static final int new_divider_height = 0x7f0800f4;
    public static final int noob_bubble_height = 0x7f0800f5;
    /**
     * noob_bubble_width1 and the three named widths after it are distinct identifiers, 0x7f0800f6
     * to 0x7f0800f9. The trailing 1 is part of the name and does not index the others.
     */
    public static final int noob_bubble_width1 = 0x7f0800f6;
    public static final int noob_bubble_width_feed_like = 0x7f0800f7;
    public static final int noob_bubble_width_feed_switch = 0x7f0800f8;
    public static final int noob_bubble_width_first_upload = 0x7f0800f9;
    public static final int noob_first_upload_pointer_margin = 0x7f0800fa;
    public static final int noob_pointer_height = 0x7f0800fb;
    public static final int noob_pointer_margin = 0x7f0800fc;
    public static final int noob_pointer_width = 0x7f0800fd;
    public static final int photo_btn_divider = 0x7f0800fe;
    public static final int photo_btn_height = 0x7f0800ff;
    public static final int photo_btn_offset = 0x7f080100;
    public static final int photo_btn_width = 0x7f080101;
    public static final int photo_icon_offset_bottom = 0x7f080102;
    public static final int photo_icon_offset_left = 0x7f080103;
    public static final int play_btn_height = 0x7f080104;
    public static final int play_btn_width = 0x7f080105;
    public static final int pull_limit_height = 0x7f08010f;
    public static final int pull_to_refresh_loadlayout_height = 0x7f080110;
    public static final int pulltofresh_foot_text_size = 0x7f080111;
    public static final int signicon_height = 0x7f080115;
    public static final int signicon_width = 0x7f080116;
    public static final int skin_title_bar_text_size = 0x7f080117;
    /**
     * The staggered_child sizes sort as large, medium, small, xlarge. Their values, 0x7f080118 to
     * 0x7f08011b, rise in that alphabetical order and do not rank the sizes from smallest to
     * largest.
     */
    public static final int staggered_child_large = 0x7f080118;
    public static final int staggered_child_medium = 0x7f080119;
    public static final int staggered_child_small = 0x7f08011a;
    public static final int staggered_child_xlarge = 0x7f08011b;
    public static final int tag_height = 0x7f08011e;
    public static final int tag_padding = 0x7f08011f;
    public static final int tag_text_size = 0x7f080120;
    public static final int tag_vSpace = 0x7f080121;
    public static final int taggy_base_text_size = 0x7f080122;
    public static final int taggy_icon_size = 0x7f080123;
    public static final int taggy_margin = 0x7f080124;
    /**
     * Here string order matches numeric order because every suffix has two digits, so values climb
     * from 0x7f08012c for textSize_24px to 0x7f080137 for textSize_68px. A one-digit or
     * three-digit suffix would sort out of numeric order, as the dp entries do.
     */
    public static final int textSize_24px = 0x7f08012c;
    public static final int textSize_26px = 0x7f08012d;
    public static final int textSize_28px = 0x7f08012e;
    public static final int textSize_30px = 0x7f08012f;
    public static final int textSize_32px = 0x7f080130;
    public static final int textSize_36px = 0x7f080131;
    public static final int textSize_40px = 0x7f080132;
    public static final int textSize_42px = 0x7f080133;
    public static final int textSize_44px = 0x7f080134;
    public static final int textSize_48px = 0x7f080135;
    public static final int textSize_56px = 0x7f080136;
    public static final int textSize_68px = 0x7f080137;
    /**
     * The tin_bar and tin_title_bar entries hold consecutive values from 0x7f080138 to 0x7f08013d.
     * Back-button and plain-button sizes are separate identifiers, so one cannot stand in for the
     * other.
     */
    public static final int tin_bar_back_btn_height = 0x7f080138;
    public static final int tin_bar_back_btn_width = 0x7f080139;
    public static final int tin_bar_btn_height = 0x7f08013a;
    public static final int tin_bar_btn_width = 0x7f08013b;
    public static final int tin_bar_title_width = 0x7f08013c;
    public static final int tin_title_bar_height = 0x7f08013d;
    /**
     * The three title_bar_main entries are independent identifiers. Nothing here relates the alpha
     * and content heights to the overall height.
     */
    public static final int title_bar_main_alpha_height = 0x7f08013e;
    public static final int title_bar_main_content_height = 0x7f08013f;
    public static final int title_bar_main_height = 0x7f080140;
    public static final int titlebar_indicator_height = 0x7f080141;
    /**
     * The last entry, video_loading_label_width, holds 0x7f080145, the largest value in the class.
     * A new entry needs a value different from every one used above.
     */
    public static final int video_icon_height = 0x7f080142;
    public static final int video_icon_width = 0x7f080143;
    public static final int video_loading_label_height = 0x7f080144;
    public static final int video_loading_label_width = 0x7f080145;

}
