/*
 * A table of named int constants that other code reads statically, with no methods and no state
 * beyond the fields themselves. Every value here begins with 0x7f0c, so none of them can equal an
 * IdRes literal, which all begin with 0x7f0e. All fields but one are initialized with literals,
 * which makes them compile-time constants: javac copies their values into any class that uses
 * them. A changed value therefore takes effect elsewhere only after those users are recompiled.
 * color_b3 alone is set in the static block, so its value is read from this class at run time,
 * after class initialization.
 */
package com.tencent.tin.module.module_publish;

/**
 * Holds only public static final int fields and no behaviour. Callers use the fields directly, as
 * in ColorRes.white, and never need an instance.
 */
public final class ColorRes {
      /**
       * Hex literals keep the values readable in source; in decimal this one is 0x7f0c0000 + 0x7a
       * = 2,131,492,864 + 122 = 2,131,492,986. Every value stays below 0x7fffffff, so each one is
       * a positive int.
       */
      public final static int abc_background_cache_hint_selector_material_dark = 0x7f0c007a;

      /**
       * Each _dark/_light pair in this table sits on consecutive values, so _light is _dark plus
       * one. Here 0x7f0c007a is followed by 0x7f0c007b.
       */
      public final static int abc_background_cache_hint_selector_material_light = 0x7f0c007b;

      /**
       * Declaration order does not follow value order. This entry is 0x7f0c000b, but it sits
       * between 0x7f0c007b and 0x7f0c007c, so nothing should rely on ordering or ranges taken from
       * this list.
       */
      public final static int abc_input_method_navigation_guard = 0x7f0c000b;

      public final static int abc_primary_text_disable_only_material_dark = 0x7f0c007c;

      public final static int abc_primary_text_disable_only_material_light = 0x7f0c007d;

      public final static int abc_primary_text_material_dark = 0x7f0c007e;

      public final static int abc_primary_text_material_light = 0x7f0c007f;

      public final static int abc_search_url_text = 0x7f0c0080;

      /**
       * The _normal, _pressed and _selected variants take 0x7f0c000c through 0x7f0c000e.
       * abc_search_url_text, declared just above, is 0x7f0c0080, far away from them.
       */
      public final static int abc_search_url_text_normal = 0x7f0c000c;

      public final static int abc_search_url_text_pressed = 0x7f0c000d;

      public final static int abc_search_url_text_selected = 0x7f0c000e;

      public final static int abc_secondary_text_material_dark = 0x7f0c0081;

      public final static int abc_secondary_text_material_light = 0x7f0c0082;

      public final static int accent_material_dark = 0x7f0c000f;

      public final static int accent_material_light = 0x7f0c0010;

      public final static int background_floating_material_dark = 0x7f0c0012;

      public final static int background_floating_material_light = 0x7f0c0013;

      public final static int background_material_dark = 0x7f0c0014;

      public final static int background_material_light = 0x7f0c0015;

      public final static int color_about_image_bg = 0x7f0c0020;

      /**
       * color_b2 is 0x7f0c0022 and color_b4 is 0x7f0c0024. The 0x7f0c0023 between them is the
       * value that color_b3 receives in the static block.
       */
      public final static int color_b1 = 0x7f0c0021;

      public final static int color_b2 = 0x7f0c0022;

      /**
       * A blank final with no initializer, so it is not a constant variable. Each read goes to the
       * field at run time, which first triggers ColorRes initialization. Because of this it cannot
       * serve as a switch case label or an annotation value, while the literal-initialized fields
       * around it can.
       */
      public final static int color_b3;

      public final static int color_b4 = 0x7f0c0024;

      public final static int color_background = 0x7f0c0025;

      public final static int color_btm_line = 0x7f0c0026;

      public final static int color_content = 0x7f0c0027;

      public final static int color_content_second = 0x7f0c0028;

      public final static int color_edit_tag_bg = 0x7f0c0029;

      public final static int color_indicator = 0x7f0c002a;

      public final static int color_item_bg = 0x7f0c002b;

      public final static int color_item_bg_click = 0x7f0c002c;

      public final static int color_l1 = 0x7f0c002d;

      public final static int color_l2 = 0x7f0c002e;

      public final static int color_l3 = 0x7f0c002f;

      public final static int color_l4 = 0x7f0c0030;

      public final static int color_l5 = 0x7f0c0031;

      public final static int color_l6 = 0x7f0c0032;

      public final static int color_listview_background = 0x7f0c0033;

      public final static int color_s1 = 0x7f0c0034;

      public final static int color_setting_bg = 0x7f0c0035;

      public final static int color_t1_content = 0x7f0c0036;

      public final static int color_t2_content = 0x7f0c0037;

      public final static int color_t3_content = 0x7f0c0038;

      public final static int color_t4_content = 0x7f0c0039;

      public final static int color_t5_content = 0x7f0c003a;

      public final static int color_t6_content = 0x7f0c003b;

      public final static int color_t7_content = 0x7f0c003c;

      public final static int color_top_line = 0x7f0c0040;

      public final static int dim_foreground_disabled_material_dark = 0x7f0c0041;

      public final static int dim_foreground_disabled_material_light = 0x7f0c0042;

      public final static int dim_foreground_material_dark = 0x7f0c0043;

      public final static int dim_foreground_material_light = 0x7f0c0044;

      public final static int flow_item_bg_color = 0x7f0c0046;

      public final static int flow_item_default_img = 0x7f0c0047;

      public final static int flow_item_mask_color = 0x7f0c0048;

      public final static int highlighted_text_material_dark = 0x7f0c004a;

      public final static int highlighted_text_material_light = 0x7f0c004b;

      public final static int hint_foreground_material_dark = 0x7f0c004c;

      public final static int hint_foreground_material_light = 0x7f0c004d;

      public final static int link_text_material_dark = 0x7f0c0052;

      public final static int link_text_material_light = 0x7f0c0053;

      public final static int mask_color_black = 0x7f0c0054;

      public final static int material_blue_grey_800 = 0x7f0c0055;

      public final static int material_blue_grey_900 = 0x7f0c0056;

      public final static int material_blue_grey_950 = 0x7f0c0057;

      public final static int material_deep_teal_200 = 0x7f0c0058;

      public final static int material_deep_teal_500 = 0x7f0c0059;

      public final static int primary_dark_material_dark = 0x7f0c005b;

      public final static int primary_dark_material_light = 0x7f0c005c;

      public final static int primary_material_dark = 0x7f0c005d;

      public final static int primary_material_light = 0x7f0c005e;

      public final static int primary_text_default_material_dark = 0x7f0c005f;

      public final static int primary_text_default_material_light = 0x7f0c0060;

      public final static int primary_text_disabled_material_dark = 0x7f0c0061;

      public final static int primary_text_disabled_material_light = 0x7f0c0062;

      public final static int qcloud_player_background = 0x7f0c0063;

      public final static int qcloud_player_stream_name_normal = 0x7f0c0064;

      public final static int qcloud_player_stream_name_playing = 0x7f0c0065;

      public final static int ripple_material_dark = 0x7f0c0066;

      public final static int ripple_material_light = 0x7f0c0067;

      public final static int secondary_text_default_material_dark = 0x7f0c0068;

      public final static int secondary_text_default_material_light = 0x7f0c0069;

      public final static int secondary_text_disabled_material_dark = 0x7f0c006a;

      public final static int secondary_text_disabled_material_light = 0x7f0c006b;

      public final static int selector_profile_tag = 0x7f0c0085;

      public final static int selector_tab_textcolor = 0x7f0c0086;

      public final static int skin_color_listview_background = 0x7f0c008b;

      public final static int switch_thumb_disabled_material_dark = 0x7f0c006c;

      public final static int switch_thumb_disabled_material_light = 0x7f0c006d;

      public final static int switch_thumb_normal_material_dark = 0x7f0c006e;

      public final static int switch_thumb_normal_material_light = 0x7f0c006f;

      public final static int switch_thumb_material_dark = 0x7f0c008f;

      public final static int switch_thumb_material_light = 0x7f0c0090;

      public final static int tab_normal = 0x7f0c0070;

      public final static int tab_pressed = 0x7f0c0071;

      public final static int tab_selected = 0x7f0c0072;

      public final static int tin_title_bar_text_color = 0x7f0c0073;

      public final static int translucent_background = 0x7f0c0076;

      public final static int transparent = 0x7f0c0077;

      public final static int white = 0x7f0c0079;

      /**
       * These last nine fields form one contiguous run from 0x7f0c0016 (black) to 0x7f0c001e
       * (button_material_light). The run continues straight on from background_material_light at
       * 0x7f0c0015, even though it is declared at the end of the class.
       */
      public final static int black = 0x7f0c0016;

      public final static int bright_foreground_disabled_material_dark = 0x7f0c0017;

      public final static int bright_foreground_disabled_material_light = 0x7f0c0018;

      public final static int bright_foreground_inverse_material_dark = 0x7f0c0019;

      public final static int bright_foreground_inverse_material_light = 0x7f0c001a;

      public final static int bright_foreground_material_dark = 0x7f0c001b;

      public final static int bright_foreground_material_light = 0x7f0c001c;

      public final static int button_material_dark = 0x7f0c001d;

      public final static int button_material_light = 0x7f0c001e;

      // Assigned at class initialization rather than as compile-time constants.
      static {
            // The compiler requires this one assignment. As a blank static final, color_b3 must be
            // definitely assigned exactly once here, so deleting the line or assigning it a second
            // time fails to compile.
            color_b3 = 0x7f0c0023;
      }
}
