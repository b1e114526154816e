/*
 * Maps dimension names to fixed int values. The names cover toolbar and dialog sizes, tag layout,
 * feed and flow items, indicator and pointer sizes, plus two numbered families, dpN and
 * textSize_NNpx. As in the sibling constant classes, each field is a compile-time constant that
 * readers inline, so a changed value takes effect only after the readers are recompiled. Lines are
 * sorted by name as text, not by value, and related names often hold values far apart.
 */
package com.tencent.tin.module.page_editor;

/**
 * The class is final and holds only static final int fields, so it has no state to set up and no
 * call order to respect. Callers just name a field.
 */
public final class PageEditorDimenIds {
    /**
     * abc_action_bar_content_inset_material is 2131230734, but the next line holds 2131230723, so
     * neighbouring lines are not in numeric order. The lowest value in the class, 2131230720, sits
     * further down at abc_alert_dialog_button_bar_height.
     */
    public static final int abc_action_bar_content_inset_material = 2131230734;
    public static final int abc_action_bar_default_height_material = 2131230723;
    public static final int abc_action_bar_default_padding_material = 2131230724;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230739;
    public static final int abc_action_bar_navigation_padding_start_material = 2131230735;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230736;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230740;
    public static final int abc_action_bar_progress_bar_size = 2131230725;
    public static final int abc_action_bar_stacked_max_height = 2131230741;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230742;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230743;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230744;
    public static final int abc_action_button_min_height_material = 2131230745;
    public static final int abc_action_button_min_width_material = 2131230746;
    public static final int abc_action_button_min_width_overflow_material = 2131230747;
    /**
     * abc_alert_dialog_button_bar_height holds 2131230720, the lowest number in the class, even
     * though it appears after a dozen larger ones.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230748;
    public static final int abc_button_inset_vertical_material = 2131230749;
    public static final int abc_button_padding_horizontal_material = 2131230750;
    public static final int abc_button_padding_vertical_material = 2131230751;
    /**
     * abc_config_prefDialogWidth (2131230728) and abc_search_view_text_min_width (2131230729)
     * belong to a low block of numbers. Their neighbours in name order are in the 2131230750s and
     * higher.
     */
    public static final int abc_config_prefDialogWidth = 2131230728;
    public static final int abc_control_corner_material = 2131230752;
    public static final int abc_control_inset_material = 2131230753;
    public static final int abc_control_padding_material = 2131230754;
    public static final int abc_dialog_list_padding_vertical_material = 2131230755;
    public static final int abc_dialog_min_width_major = 2131230756;
    public static final int abc_dialog_min_width_minor = 2131230757;
    public static final int abc_dialog_padding_material = 2131230758;
    public static final int abc_dialog_padding_top_material = 2131230759;
    public static final int abc_disabled_alpha_material_dark = 2131230760;
    public static final int abc_disabled_alpha_material_light = 2131230761;
    public static final int abc_dropdownitem_icon_width = 2131230762;
    public static final int abc_dropdownitem_text_padding_left = 2131230763;
    public static final int abc_dropdownitem_text_padding_right = 2131230764;
    public static final int abc_edit_text_inset_bottom_material = 2131230765;
    public static final int abc_edit_text_inset_horizontal_material = 2131230766;
    public static final int abc_edit_text_inset_top_material = 2131230767;
    public static final int abc_floating_window_z = 2131230768;
    public static final int abc_list_item_padding_horizontal_material = 2131230769;
    public static final int abc_panel_menu_list_width = 2131230770;
    public static final int abc_search_view_preferred_width = 2131230771;
    public static final int abc_search_view_text_min_width = 2131230729;
    public static final int abc_switch_padding = 2131230738;
    public static final int abc_text_size_body_1_material = 2131230772;
    public static final int abc_text_size_body_2_material = 2131230773;
    public static final int abc_text_size_button_material = 2131230774;
    public static final int abc_text_size_caption_material = 2131230775;
    public static final int abc_text_size_display_1_material = 2131230776;
    public static final int abc_text_size_display_2_material = 2131230777;
    public static final int abc_text_size_display_3_material = 2131230778;
    public static final int abc_text_size_display_4_material = 2131230779;
    public static final int abc_text_size_headline_material = 2131230780;
    public static final int abc_text_size_large_material = 2131230781;
    public static final int abc_text_size_medium_material = 2131230782;
    public static final int abc_text_size_menu_material = 2131230783;
    public static final int abc_text_size_small_material = 2131230784;
    public static final int abc_text_size_subhead_material = 2131230785;
    /**
     * abc_text_size_subtitle_material_toolbar is 2131230726 and
     * abc_text_size_title_material_toolbar is 2131230727. The other abc_text_size entries run from
     * 2131230772 to 2131230786, so similar names do not imply nearby values.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230726;
    public static final int abc_text_size_title_material = 2131230786;
    public static final int abc_text_size_title_material_toolbar = 2131230727;
    /**
     * The batch_ entries run from 2131230789 to 2131230798 with no gaps, assigned in the same
     * alphabetical order as the lines.
     */
    public static final int batch_edit_tag_radius = 2131230789;
    public static final int batch_new_tag_padding = 2131230790;
    public static final int batch_tag_height = 2131230791;
    public static final int batch_tag_layout_margin = 2131230792;
    public static final int batch_tag_margin_left = 2131230793;
    public static final int batch_tag_margin_top = 2131230794;
    public static final int batch_tag_padding_left = 2131230795;
    public static final int batch_tag_padding_right = 2131230796;
    public static final int batch_tag_padding_top_bottom = 2131230797;
    public static final int batch_tag_vspace = 2131230798;
    /**
     * board_item_mid_area_height, board_item_mid_area_paddingTop and common_conner_radius are
     * 2131230804, 2131230805 and 2131230806. The spelling conner is part of the field name, and
     * callers must use it exactly.
     */
    public static final int board_item_mid_area_height = 2131230804;
    public static final int board_item_mid_area_paddingTop = 2131230805;
    public static final int common_conner_radius = 2131230806;
    /**
     * The four dialog_fixed_ entries are 2131230730 to 2131230733, inside the low block shared
     * with some abc_ names rather than next to their alphabetical neighbours.
     */
    public static final int dialog_fixed_height_major = 2131230730;
    public static final int dialog_fixed_height_minor = 2131230731;
    public static final int dialog_fixed_width_major = 2131230732;
    public static final int dialog_fixed_width_minor = 2131230733;
    public static final int disabled_alpha_material_dark = 2131230821;
    public static final int disabled_alpha_material_light = 2131230822;
    /**
     * dpN names do not carry their values: dp10 is 2131230826 and dp100 is 2131230827. Parsing
     * digits out of a name gives nothing usable. Because names sort as text, dp100 comes before
     * dp114 and dp15.
     */
    public static final int dp10 = 2131230826;
    public static final int dp100 = 2131230827;
    /**
     * Consecutive names need not hold consecutive values: dp100 is 2131230827 but dp114 is
     * 2131230829, so 2131230828 belongs to no field here.
     */
    public static final int dp114 = 2131230829;
    public static final int dp117 = 2131230831;
    public static final int dp15 = 2131230833;
    public static final int dp167 = 2131230834;
    public static final int dp168 = 2131230835;
    public static final int dp172 = 2131230837;
    public static final int dp18 = 2131230838;
    /**
     * dp2 comes after dp18 in text order and holds 2131230840, two above dp18's 2131230838. Its
     * position in the list follows the name, not the size it suggests.
     */
    public static final int dp2 = 2131230840;
    public static final int dp205 = 2131230842;
    public static final int dp23 = 2131230844;
    public static final int dp25 = 2131230845;
    public static final int dp3 = 2131230847;
    public static final int dp30 = 2131230848;
    public static final int dp35 = 2131230850;
    public static final int dp36 = 2131230851;
    public static final int dp37 = 2131230852;
    public static final int dp38 = 2131230853;
    public static final int dp40 = 2131230856;
    public static final int dp5 = 2131230859;
    public static final int dp50 = 2131230860;
    /**
     * dp65 (2131230867) follows dp50 (2131230860) with a gap of seven numbers, the widest within
     * the dpN run.
     */
    public static final int dp65 = 2131230867;
    public static final int dp70 = 2131230869;
    public static final int dp75 = 2131230870;
    public static final int dp8 = 2131230871;
    public static final int dp80 = 2131230872;
    public static final int dp88 = 2131230873;
    /**
     * draft_item_ runs from 2131230875 to 2131230879, and edit_tag_ from 2131230880 to 2131230881.
     * editor_toolbar_height then skips to 2131230883.
     */
    public static final int draft_item_image_count_size = 2131230875;
    public static final int draft_item_image_size = 2131230876;
    public static final int draft_item_paddingLeftRight = 2131230877;
    public static final int draft_item_paddingTopBottom = 2131230878;
    public static final int draft_item_text_marginLeft = 2131230879;
    public static final int edit_tag_height = 2131230880;
    public static final int edit_tag_padding = 2131230881;
    public static final int editor_toolbar_height = 2131230883;
    public static final int exif_icon_height = 2131230884;
    public static final int exif_icon_width = 2131230885;
    public static final int exif_popup_window_corner_radius = 2131230886;
    public static final int exif_popup_window_margin = 2131230887;
    public static final int exif_popup_window_paddingLeftRight = 2131230888;
    public static final int exif_popup_window_paddingTopBottom = 2131230889;
    /**
     * The feed_item_ values are not contiguous (2131230896 to 2131230899, then 2131230901 and
     * 2131230908). Never compute one from another.
     */
    public static final int feed_item_avatar_width = 2131230896;
    public static final int feed_item_bottom_area_height = 2131230897;
    public static final int feed_item_bottom_area_paddingLeft = 2131230898;
    public static final int feed_item_bottom_area_paddingTop = 2131230899;
    public static final int feed_item_desc_marginRight = 2131230901;
    public static final int feed_item_nick_marginLeft = 2131230908;
    public static final int feed_more_popup_height = 2131230911;
    public static final int feed_more_popup_margin = 2131230912;
    public static final int feed_more_popup_maxWidth = 2131230913;
    public static final int feed_more_popup_offsetRight = 2131230914;
    /**
     * flow_item_ values run without gaps from 2131230916 to 2131230924, and the grid_ entries
     * continue directly from 2131230925 to 2131230927.
     */
    public static final int flow_item_avatar_label_height = 2131230916;
    public static final int flow_item_avatar_label_width = 2131230917;
    public static final int flow_item_avatar_width = 2131230918;
    public static final int flow_item_bottom_area_height = 2131230919;
    public static final int flow_item_bottom_area_paddingLeft = 2131230920;
    public static final int flow_item_bottom_area_paddingTop = 2131230921;
    public static final int flow_item_desc_marginRight = 2131230922;
    public static final int flow_item_mid_area_height = 2131230923;
    public static final int flow_item_nick_marginLeft = 2131230924;
    public static final int grid_paddingLeft = 2131230925;
    public static final int grid_paddingRight = 2131230926;
    public static final int grid_vSpace = 2131230927;
    public static final int indicator_corner_radius = 2131230932;
    public static final int indicator_internal_padding = 2131230933;
    public static final int indicator_radius = 2131230934;
    public static final int indicator_right_padding = 2131230935;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230936;
    /**
     * lineSize_1px holds 2131230938, so, as with dpN, the text in the name is not the stored
     * number.
     */
    public static final int lineSize_1px = 2131230938;
    /**
     * The fourteen metro_ entries run without gaps from 2131230942 to 2131230955, in the same
     * order as their names.
     */
    public static final int metro_control_corner_height = 2131230942;
    public static final int metro_control_corner_width = 2131230943;
    public static final int metro_control_line_height = 2131230944;
    public static final int metro_control_line_width = 2131230945;
    public static final int metro_gap = 2131230946;
    public static final int metro_padding = 2131230947;
    public static final int metro_popup_paddingBottom = 2131230948;
    public static final int metro_popup_paddingTop = 2131230949;
    public static final int metro_scale_area_width = 2131230950;
    public static final int metro_scale_stroke_length = 2131230951;
    public static final int metro_scale_stroke_width = 2131230952;
    public static final int metro_shadow_offset_bottom = 2131230953;
    public static final int metro_shadow_offset_left = 2131230954;
    public static final int metro_shadow_offset_top = 2131230955;
    public static final int navigation_bar_height = 2131230959;
    public static final int navigation_bottom_bar_height = 2131230960;
    public static final int navigation_indicator_height = 2131230961;
    public static final int navigation_viewpage_magrin = 2131230962;
    /**
     * The noob_ entries run without gaps from 2131230965 to 2131230973, and photo_ continues
     * directly from 2131230974 to 2131230979.
     */
    public static final int noob_bubble_height = 2131230965;
    public static final int noob_bubble_width1 = 2131230966;
    public static final int noob_bubble_width_feed_like = 2131230967;
    public static final int noob_bubble_width_feed_switch = 2131230968;
    public static final int noob_bubble_width_first_upload = 2131230969;
    public static final int noob_first_upload_pointer_margin = 2131230970;
    public static final int noob_pointer_height = 2131230971;
    public static final int noob_pointer_margin = 2131230972;
    public static final int noob_pointer_width = 2131230973;
    public static final int photo_btn_divider = 2131230974;
    public static final int photo_btn_height = 2131230975;
    public static final int photo_btn_offset = 2131230976;
    public static final int photo_btn_width = 2131230977;
    public static final int photo_icon_offset_bottom = 2131230978;
    public static final int photo_icon_offset_left = 2131230979;
    /**
     * play_btn_ ends at 2131230981, and pull_limit_height jumps to 2131230991, leaving a gap of
     * nine numbers with no field.
     */
    public static final int play_btn_height = 2131230980;
    public static final int play_btn_width = 2131230981;
    public static final int pull_limit_height = 2131230991;
    public static final int pull_to_refresh_loadlayout_height = 2131230992;
    public static final int pulltofresh_foot_text_size = 2131230993;
    public static final int selected_tag_bottomMargin = 2131230995;
    public static final int selected_tag_height = 2131230996;
    public static final int signicon_height = 2131230997;
    public static final int signicon_width = 2131230998;
    public static final int tag_height = 2131231006;
    public static final int tag_padding = 2131231007;
    public static final int tag_text_size = 2131231008;
    public static final int tag_vSpace = 2131231009;
    public static final int taggy_base_text_size = 2131231010;
    public static final int taggy_icon_size = 2131231011;
    public static final int taggy_margin = 2131231012;
    public static final int template_item_height = 2131231013;
    public static final int template_item_width = 2131231014;
    public static final int templatelist_height = 2131231015;
    /**
     * The textSize_NNpx family is twelve consecutive values, 2131231020 to 2131231031.
     * textSize_24px holds 2131231020, not 24, so the number in the name cannot stand in for the
     * field.
     */
    public static final int textSize_24px = 2131231020;
    public static final int textSize_26px = 2131231021;
    public static final int textSize_28px = 2131231022;
    public static final int textSize_30px = 2131231023;
    public static final int textSize_32px = 2131231024;
    public static final int textSize_36px = 2131231025;
    public static final int textSize_40px = 2131231026;
    public static final int textSize_42px = 2131231027;
    public static final int textSize_44px = 2131231028;
    public static final int textSize_48px = 2131231029;
    public static final int textSize_56px = 2131231030;
    public static final int textSize_68px = 2131231031;
    /**
     * tin_bar_ and tin_title_bar_height run from 2131231032 to 2131231037, one per line.
     */
    public static final int tin_bar_back_btn_height = 2131231032;
    public static final int tin_bar_back_btn_width = 2131231033;
    public static final int tin_bar_btn_height = 2131231034;
    public static final int tin_bar_btn_width = 2131231035;
    public static final int tin_bar_title_width = 2131231036;
    public static final int tin_title_bar_height = 2131231037;
    /**
     * titlebar_indicator_height is 2131231041, skipping 2131231038 to 2131231040. The video_
     * entries after it end at 2131231045, the highest value in the class.
     */
    public static final int titlebar_indicator_height = 2131231041;
    public static final int video_icon_height = 2131231042;
    public static final int video_icon_width = 2131231043;
    public static final int video_loading_label_height = 2131231044;
    public static final int video_loading_label_width = 2131231045;
}
