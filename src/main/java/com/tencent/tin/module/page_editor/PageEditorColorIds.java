/*
 * Maps color names to fixed int values. The names come as light and dark pairs, numbered sets such
 * as color_b1 to color_b4, and single entries such as black and white. Every field is a
 * compile-time constant, so readers inline the numbers and can use them as switch case labels.
 * Lines are ordered by name, not by value, so the numbers jump back and forth down the list.
 */
package com.tencent.tin.module.page_editor;

/**
 * The class is final, and its fields are static, so nothing needs an instance to read them.
 * Because each field is final, assigning to it elsewhere will not compile, and a change has to be
 * made here and rebuilt into every reader.
 */
public final class PageEditorColorIds {
    public static final int abc_background_cache_hint_selector_material_dark = 2131492986;
    public static final int abc_background_cache_hint_selector_material_light = 2131492987;
    /**
     * abc_input_method_navigation_guard is 2131492875, lower than the 2131492986 to 2131492989 on
     * the lines above it. This shows that the order of lines says nothing about the order of
     * values.
     */
    public static final int abc_input_method_navigation_guard = 2131492875;
    public static final int abc_primary_text_disable_only_material_dark = 2131492988;
    public static final int abc_primary_text_disable_only_material_light = 2131492989;
    public static final int abc_primary_text_material_dark = 2131492990;
    public static final int abc_primary_text_material_light = 2131492991;
    /**
     * abc_search_url_text (2131492992) and its _normal, _pressed and _selected entries (2131492876
     * to 2131492878) are separate constants with unrelated numbers. Nothing here links the plain
     * name to the three suffixed ones.
     */
    public static final int abc_search_url_text = 2131492992;
    public static final int abc_search_url_text_normal = 2131492876;
    public static final int abc_search_url_text_pressed = 2131492877;
    public static final int abc_search_url_text_selected = 2131492878;
    public static final int abc_secondary_text_material_dark = 2131492993;
    public static final int abc_secondary_text_material_light = 2131492994;
    /**
     * Many dark and light pairs are one apart, such as accent_material_dark 2131492879 and
     * accent_material_light 2131492880. This is only a pattern in the current values, not a rule
     * the code enforces, so look each constant up by name rather than adding one to its partner.
     */
    public static final int accent_material_dark = 2131492879;
    public static final int accent_material_light = 2131492880;
    public static final int background_floating_material_dark = 2131492882;
    public static final int background_floating_material_light = 2131492883;
    public static final int background_material_dark = 2131492884;
    public static final int background_material_light = 2131492885;
    public static final int black = 2131492886;
    public static final int bright_foreground_disabled_material_dark = 2131492887;
    public static final int bright_foreground_disabled_material_light = 2131492888;
    public static final int bright_foreground_inverse_material_dark = 2131492889;
    public static final int bright_foreground_inverse_material_light = 2131492890;
    public static final int bright_foreground_material_dark = 2131492891;
    public static final int bright_foreground_material_light = 2131492892;
    public static final int button_material_dark = 2131492893;
    public static final int button_material_light = 2131492894;
    public static final int color_about_image_bg = 2131492896;
    /**
     * color_b1 to color_b4 hold the consecutive values 2131492897 to 2131492900. The digit in a
     * name is not its value and cannot be used as an index.
     */
    public static final int color_b1 = 2131492897;
    public static final int color_b2 = 2131492898;
    public static final int color_b3 = 2131492899;
    public static final int color_b4 = 2131492900;
    public static final int color_background = 2131492901;
    public static final int color_btm_line = 2131492902;
    public static final int color_content = 2131492903;
    public static final int color_content_second = 2131492904;
    public static final int color_edit_tag_bg = 2131492905;
    public static final int color_indicator = 2131492906;
    public static final int color_item_bg = 2131492907;
    public static final int color_item_bg_click = 2131492908;
    /**
     * color_l1 to color_l6 run from 2131492909 to 2131492914, one per line, with no gaps.
     */
    public static final int color_l1 = 2131492909;
    public static final int color_l2 = 2131492910;
    public static final int color_l3 = 2131492911;
    public static final int color_l4 = 2131492912;
    public static final int color_l5 = 2131492913;
    public static final int color_l6 = 2131492914;
    public static final int color_listview_background = 2131492915;
    public static final int color_s1 = 2131492916;
    public static final int color_setting_bg = 2131492917;
    /**
     * color_t1_content to color_t7_content run from 2131492918 to 2131492924. The next entry,
     * color_top_line, jumps to 2131492928, and no constant in this class takes the three numbers
     * in between.
     */
    public static final int color_t1_content = 2131492918;
    public static final int color_t2_content = 2131492919;
    public static final int color_t3_content = 2131492920;
    public static final int color_t4_content = 2131492921;
    public static final int color_t5_content = 2131492922;
    public static final int color_t6_content = 2131492923;
    public static final int color_t7_content = 2131492924;
    public static final int color_top_line = 2131492928;
    public static final int dim_foreground_disabled_material_dark = 2131492929;
    public static final int dim_foreground_disabled_material_light = 2131492930;
    public static final int dim_foreground_material_dark = 2131492931;
    public static final int dim_foreground_material_light = 2131492932;
    public static final int flow_item_bg_color = 2131492934;
    public static final int flow_item_default_img = 2131492935;
    public static final int flow_item_mask_color = 2131492936;
    public static final int highlighted_text_material_dark = 2131492938;
    public static final int highlighted_text_material_light = 2131492939;
    public static final int hint_foreground_material_dark = 2131492940;
    public static final int hint_foreground_material_light = 2131492941;
    public static final int link_text_material_dark = 2131492946;
    public static final int link_text_material_light = 2131492947;
    public static final int mask_color_black = 2131492948;
    public static final int material_blue_grey_800 = 2131492949;
    public static final int material_blue_grey_900 = 2131492950;
    public static final int material_blue_grey_950 = 2131492951;
    public static final int material_deep_teal_200 = 2131492952;
    public static final int material_deep_teal_500 = 2131492953;
    public static final int primary_dark_material_dark = 2131492955;
    public static final int primary_dark_material_light = 2131492956;
    public static final int primary_material_dark = 2131492957;
    public static final int primary_material_light = 2131492958;
    public static final int primary_text_default_material_dark = 2131492959;
    public static final int primary_text_default_material_light = 2131492960;
    public static final int primary_text_disabled_material_dark = 2131492961;
    public static final int primary_text_disabled_material_light = 2131492962;
    public static final int qcloud_player_background = 2131492963;
    public static final int qcloud_player_stream_name_normal = 2131492964;
    public static final int qcloud_player_stream_name_playing = 2131492965;
    public static final int ripple_material_dark = 2131492966;
    public static final int ripple_material_light = 2131492967;
    public static final int secondary_text_default_material_dark = 2131492968;
    public static final int secondary_text_default_material_light = 2131492969;
    public static final int secondary_text_disabled_material_dark = 2131492970;
    public static final int secondary_text_disabled_material_light = 2131492971;
    /**
     * selector_profile_tag and selector_tab_textcolor are 2131492997 and 2131492998. That is well
     * above the 2131492966 to 2131492985 block around them in name order.
     */
    public static final int selector_profile_tag = 2131492997;
    public static final int selector_tab_textcolor = 2131492998;
    public static final int skin_color_listview_background = 2131493003;
    public static final int switch_thumb_disabled_material_dark = 2131492972;
    public static final int switch_thumb_disabled_material_light = 2131492973;
    /**
     * switch_thumb_material_dark and switch_thumb_material_light are 2131493007 and 2131493008,
     * while the disabled and normal variants on nearby lines are 2131492972 to 2131492975. A new
     * variant cannot be assumed to fit into any existing block of numbers.
     */
    public static final int switch_thumb_material_dark = 2131493007;
    public static final int switch_thumb_material_light = 2131493008;
    public static final int switch_thumb_normal_material_dark = 2131492974;
    public static final int switch_thumb_normal_material_light = 2131492975;
    public static final int tab_normal = 2131492976;
    public static final int tab_pressed = 2131492977;
    public static final int tab_selected = 2131492978;
    public static final int tin_title_bar_text_color = 2131492979;
    /**
     * translucent_background (2131492982) and transparent (2131492983) are distinct values.
     * Swapping one name for the other at a call site changes the number that is passed.
     */
    public static final int translucent_background = 2131492982;
    public static final int transparent = 2131492983;
    public static final int white = 2131492985;
}
