/*
 * Holds a flat table of named int constants. Their values share the high half 0x7f02 and climb
 * from 0x7f020000 as the declarations go down, apart from a few near the end. Most fields are
 * constant variables set in their declarations, so the Java compiler copies each value into every
 * class that reads it. Five fields are blank finals that get their values only when the static
 * block at the end runs during class initialisation. The class has no methods or instance state,
 * so the only order that matters is that the static block finishes before those five are read, and
 * JVM class initialisation guarantees that.
 */
package com.tencent.tin.module.photo_selector;

/**
 * The class is final and every member is static, so the fields are read through the class name. No
 * constructor is declared, so Java supplies the default one. If two constant fields here ever
 * shared a value, a switch that used both as case labels would fail to compile with a duplicate
 * label, so keep values distinct when editing.
 */
public final class DrawableIds {
	/**
	 * Opens a contiguous run that ends at abc_textfield_search_material. The value rises by
	 * exactly one per field, from 0x7f020000 to 0x7f02003a, which gives 59 entries with no gaps.
	 * For example, the eleventh entry, abc_btn_rating_star_on_mtrl_alpha, is 0x7f020000 + 10 =
	 * 0x7f02000a.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha=0x7f020000;
	public static final int abc_btn_borderless_material=0x7f020001;
	public static final int abc_btn_check_material=0x7f020002;
	public static final int abc_btn_check_to_on_mtrl_000=0x7f020003;
	public static final int abc_btn_check_to_on_mtrl_015=0x7f020004;
	public static final int abc_btn_default_mtrl_shape=0x7f020005;
	public static final int abc_btn_radio_material=0x7f020006;
	public static final int abc_btn_radio_to_on_mtrl_000=0x7f020007;
	public static final int abc_btn_radio_to_on_mtrl_015=0x7f020008;
	public static final int abc_btn_rating_star_off_mtrl_alpha=0x7f020009;
	public static final int abc_btn_rating_star_on_mtrl_alpha=0x7f02000a;
	public static final int abc_btn_switch_to_on_mtrl_00001=0x7f02000b;
	public static final int abc_btn_switch_to_on_mtrl_00012=0x7f02000c;
	public static final int abc_cab_background_internal_bg=0x7f02000d;
	public static final int abc_cab_background_top_material=0x7f02000e;
	public static final int abc_cab_background_top_mtrl_alpha=0x7f02000f;
	public static final int abc_dialog_material_background_dark=0x7f020010;
	public static final int abc_dialog_material_background_light=0x7f020011;
	public static final int abc_edit_text_material=0x7f020012;
	public static final int abc_ic_ab_back_mtrl_am_alpha=0x7f020013;
	public static final int abc_ic_clear_mtrl_alpha=0x7f020014;
	public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f020015;
	public static final int abc_ic_go_search_api_mtrl_alpha=0x7f020016;
	public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f020017;
	public static final int abc_ic_menu_cut_mtrl_alpha=0x7f020018;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha=0x7f020019;
	public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f02001a;
	public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f02001b;
	public static final int abc_ic_menu_share_mtrl_alpha=0x7f02001c;
	public static final int abc_ic_search_api_mtrl_alpha=0x7f02001d;
	public static final int abc_ic_voice_search_api_mtrl_alpha=0x7f02001e;
	public static final int abc_item_background_holo_dark=0x7f02001f;
	public static final int abc_item_background_holo_light=0x7f020020;
	public static final int abc_list_divider_mtrl_alpha=0x7f020021;
	public static final int abc_list_focused_holo=0x7f020022;
	public static final int abc_list_longpressed_holo=0x7f020023;
	public static final int abc_list_pressed_holo_dark=0x7f020024;
	public static final int abc_list_pressed_holo_light=0x7f020025;
	public static final int abc_list_selector_background_transition_holo_dark=0x7f020026;
	public static final int abc_list_selector_background_transition_holo_light=0x7f020027;
	public static final int abc_list_selector_disabled_holo_dark=0x7f020028;
	public static final int abc_list_selector_disabled_holo_light=0x7f020029;
	public static final int abc_list_selector_holo_dark=0x7f02002a;
	public static final int abc_list_selector_holo_light=0x7f02002b;
	public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f02002c;
	public static final int abc_popup_background_mtrl_mult=0x7f02002d;
	public static final int abc_ratingbar_full_material=0x7f02002e;
	public static final int abc_spinner_mtrl_am_alpha=0x7f02002f;
	public static final int abc_spinner_textfield_background_material=0x7f020030;
	public static final int abc_switch_thumb_material=0x7f020031;
	public static final int abc_switch_track_mtrl_alpha=0x7f020032;
	public static final int abc_tab_indicator_material=0x7f020033;
	public static final int abc_tab_indicator_mtrl_alpha=0x7f020034;
	public static final int abc_text_cursor_mtrl_alpha=0x7f020035;
	public static final int abc_textfield_activated_mtrl_alpha=0x7f020036;
	public static final int abc_textfield_default_mtrl_alpha=0x7f020037;
	public static final int abc_textfield_search_activated_mtrl_alpha=0x7f020038;
	public static final int abc_textfield_search_default_mtrl_alpha=0x7f020039;
	public static final int abc_textfield_search_material=0x7f02003a;
	/**
	 * The run breaks here. No field holds 0x7f02003b through 0x7f02003d, so values jump from
	 * 0x7f02003a to 0x7f02003e. Gaps like this recur through the table and nothing in the class
	 * fills them, so a value inside a gap matches no name here.
	 */
	public static final int alertdiag_inputbox=0x7f02003e;
	public static final int animated_rotate_loading=0x7f02003f;
	/**
	 * arrow_down and arrow_up are adjacent, 0x7f020043 and 0x7f020044. The three values before
	 * them, 0x7f020040 to 0x7f020042, belong to no field.
	 */
	public static final int arrow_down=0x7f020043;
	public static final int arrow_up=0x7f020044;
	/**
	 * These three values are consecutive, 0x7f020045 to 0x7f020047, and they follow the same order
	 * as the names sort as text.
	 */
	public static final int b2=0x7f020045;
	public static final int b3=0x7f020046;
	public static final int b4=0x7f020047;
	/**
	 * Skips 0x7f020048 to 0x7f02004b, so the next field after 0x7f020047 holds 0x7f02004c.
	 */
	public static final int bg_edit_hl=0x7f02004c;
	public static final int bg_edit_tag=0x7f02004d;
	public static final int bg_feed_mask=0x7f020051;
	public static final int bg_indicator2=0x7f020055;
	public static final int bg_indicator_corners=0x7f020056;
	public static final int bg_metro_popup=0x7f020058;
	public static final int bg_music_black=0x7f020059;
	public static final int bg_music_white=0x7f02005a;
	public static final int bg_rounded_bottom_corners=0x7f02005c;
	public static final int bg_rounded_corners=0x7f02005d;
	public static final int bg_rounded_four_corners=0x7f02005e;
	public static final int bg_search_edittext_with_corners=0x7f020060;
	public static final int bg_selectphoto_selectedamount=0x7f020062;
	public static final int bg_tag_selector=0x7f020067;
	public static final int bt_newstory=0x7f020068;
	public static final int btn=0x7f020069;
	public static final int btn_add_story=0x7f02006a;
	/**
	 * This pair is adjacent, 0x7f02006b and 0x7f02006c. Nothing takes 0x7f02006d after them, so
	 * btn_bg_music lands on 0x7f02006e.
	 */
	public static final int btn_attention=0x7f02006b;
	public static final int btn_attention_pressed=0x7f02006c;
	public static final int btn_bg_music=0x7f02006e;
	public static final int btn_choose_confirm=0x7f02006f;
	public static final int btn_choose_preview=0x7f020070;
	/**
	 * This is a blank final with no initializer. The static block at the end gives it 0x7f020071,
	 * which slots it between 0x7f020070 and 0x7f020072, so the values still rise in declaration
	 * order here. Because it is not a constant variable, the compiler does not copy it into other
	 * classes, reading it forces DrawableIds to be initialised, and it cannot be used as a case
	 * label in a switch.
	 */
	public static final int btn_choose_sequence;
	public static final int btn_content_mv_play=0x7f020072;
	public static final int btn_delete=0x7f020073;
	public static final int btn_delete_share=0x7f020074;
	public static final int btn_delete_share_white=0x7f020075;
	public static final int btn_detail_editor=0x7f020076;
	public static final int btn_detail_switching=0x7f020077;
	public static final int btn_feed_lable_game_normal=0x7f02007a;
	public static final int btn_feed_lable_game_press=0x7f02007b;
	public static final int btn_hasattention=0x7f02007c;
	public static final int btn_hasattention_pressed=0x7f02007d;
	public static final int btn_hover=0x7f02007e;
	public static final int btn_largeimagelayer_circleoffriends=0x7f02007f;
	public static final int btn_largeimagelayer_collect=0x7f020080;
	public static final int btn_largeimagelayer_collect_press=0x7f020081;
	public static final int btn_largeimagelayer_editor=0x7f020082;
	public static final int btn_largeimagelayer_preview=0x7f020083;
	public static final int btn_largeimagelayer_qq=0x7f020084;
	public static final int btn_largeimagelayer_qzone=0x7f020085;
	public static final int btn_largeimagelayer_report=0x7f020086;
	public static final int btn_largeimagelayer_share=0x7f020087;
	public static final int btn_largeimagelayer_shelves=0x7f020088;
	public static final int btn_largeimagelayer_visualization=0x7f020089;
	public static final int btn_largeimagelayer_weixin=0x7f02008a;
	public static final int btn_largeimagelayer_xinlang=0x7f02008b;
	public static final int btn_link=0x7f02008c;
	public static final int btn_link_pressed=0x7f02008d;
	/**
	 * Skips 0x7f02008e and 0x7f02008f, so the value jumps from btn_link_pressed at 0x7f02008d to
	 * 0x7f020090.
	 */
	public static final int btn_pic_go=0x7f020090;
	public static final int btn_play_music=0x7f020091;
	public static final int btn_search=0x7f020093;
	public static final int btn_search_press=0x7f020094;
	public static final int btn_sel=0x7f020095;
	public static final int btn_selectphoto_select_blue_click_new=0x7f020096;
	/**
	 * This is another blank final, subject to the same rules as btn_choose_sequence. The static
	 * block gives it 0x7f020097, which fills the slot between 0x7f020096 above and 0x7f020098
	 * below.
	 */
	public static final int btn_selectphoto_select_new;
	public static final int btn_sketchpad_add=0x7f020098;
	public static final int btn_sketchpad_cancel=0x7f02009b;
	public static final int btn_sketchpad_cancel06=0x7f02009c;
	public static final int btn_stop_music=0x7f02009f;
	public static final int btn_title_play=0x7f0200a0;
	public static final int btn_titlebar_esc=0x7f0200a1;
	public static final int btn_titlebar_esc_white=0x7f0200a2;
	public static final int button_cancel=0x7f0200a3;
	public static final int button_cancel_focus=0x7f0200a4;
	public static final int button_update=0x7f0200a5;
	public static final int button_update_focus=0x7f0200a6;
	public static final int checkbox_selected=0x7f0200a7;
	public static final int checkbox_up=0x7f0200a8;
	public static final int cursor_black=0x7f0200aa;
	public static final int cursor_black_with_linespacing=0x7f0200ab;
	public static final int cursor_white=0x7f0200ac;
	public static final int cursor_white_with_linespacing=0x7f0200ad;
	public static final int daren=0x7f0200ae;
	public static final int daren_small=0x7f0200af;
	public static final int default_ptr=0x7f0200b0;
	/**
	 * Follows default_ptr at 0x7f0200b0 with a gap of ten unnamed values, 0x7f0200b1 to
	 * 0x7f0200ba.
	 */
	public static final int editor_description_delete=0x7f0200bb;
	public static final int editor_description_replace=0x7f0200bc;
	public static final int exif_popup_bg=0x7f0200bd;
	/**
	 * Opens a run whose values rise by one per field from 0x7f0200be. While the digits in the
	 * names go from 000 to 104 without a break, the field with digits N holds 0x7f0200be + N. For
	 * example, f010 is 0x7f0200be + 10 = 0x7f0200c8, and f104 is 0x7f0200be + 104 = 0x7f020126.
	 */
	public static final int f000=0x7f0200be;
	public static final int f001=0x7f0200bf;
	public static final int f002=0x7f0200c0;
	public static final int f003=0x7f0200c1;
	public static final int f004=0x7f0200c2;
	public static final int f005=0x7f0200c3;
	public static final int f006=0x7f0200c4;
	public static final int f007=0x7f0200c5;
	public static final int f008=0x7f0200c6;
	public static final int f009=0x7f0200c7;
	public static final int f010=0x7f0200c8;
	public static final int f011=0x7f0200c9;
	public static final int f012=0x7f0200ca;
	public static final int f013=0x7f0200cb;
	public static final int f014=0x7f0200cc;
	public static final int f015=0x7f0200cd;
	public static final int f016=0x7f0200ce;
	public static final int f017=0x7f0200cf;
	public static final int f018=0x7f0200d0;
	public static final int f019=0x7f0200d1;
	public static final int f020=0x7f0200d2;
	public static final int f021=0x7f0200d3;
	public static final int f022=0x7f0200d4;
	public static final int f023=0x7f0200d5;
	public static final int f024=0x7f0200d6;
	public static final int f025=0x7f0200d7;
	public static final int f026=0x7f0200d8;
	public static final int f027=0x7f0200d9;
	public static final int f028=0x7f0200da;
	public static final int f029=0x7f0200db;
	public static final int f030=0x7f0200dc;
	public static final int f031=0x7f0200dd;
	public static final int f032=0x7f0200de;
	public static final int f033=0x7f0200df;
	public static final int f034=0x7f0200e0;
	public static final int f035=0x7f0200e1;
	public static final int f036=0x7f0200e2;
	public static final int f037=0x7f0200e3;
	public static final int f038=0x7f0200e4;
	public static final int f039=0x7f0200e5;
	public static final int f040=0x7f0200e6;
	public static final int f041=0x7f0200e7;
	public static final int f042=0x7f0200e8;
	public static final int f043=0x7f0200e9;
	public static final int f044=0x7f0200ea;
	public static final int f045=0x7f0200eb;
	public static final int f046=0x7f0200ec;
	public static final int f047=0x7f0200ed;
	public static final int f048=0x7f0200ee;
	public static final int f049=0x7f0200ef;
	public static final int f050=0x7f0200f0;
	public static final int f051=0x7f0200f1;
	public static final int f052=0x7f0200f2;
	public static final int f053=0x7f0200f3;
	public static final int f054=0x7f0200f4;
	public static final int f055=0x7f0200f5;
	public static final int f056=0x7f0200f6;
	public static final int f057=0x7f0200f7;
	public static final int f058=0x7f0200f8;
	public static final int f059=0x7f0200f9;
	public static final int f060=0x7f0200fa;
	public static final int f061=0x7f0200fb;
	public static final int f062=0x7f0200fc;
	public static final int f063=0x7f0200fd;
	public static final int f064=0x7f0200fe;
	public static final int f065=0x7f0200ff;
	public static final int f066=0x7f020100;
	public static final int f067=0x7f020101;
	public static final int f068=0x7f020102;
	public static final int f069=0x7f020103;
	public static final int f070=0x7f020104;
	public static final int f071=0x7f020105;
	public static final int f072=0x7f020106;
	public static final int f073=0x7f020107;
	public static final int f074=0x7f020108;
	public static final int f075=0x7f020109;
	public static final int f076=0x7f02010a;
	public static final int f077=0x7f02010b;
	public static final int f078=0x7f02010c;
	public static final int f079=0x7f02010d;
	public static final int f080=0x7f02010e;
	public static final int f081=0x7f02010f;
	public static final int f082=0x7f020110;
	public static final int f083=0x7f020111;
	public static final int f084=0x7f020112;
	public static final int f085=0x7f020113;
	public static final int f086=0x7f020114;
	public static final int f087=0x7f020115;
	public static final int f088=0x7f020116;
	public static final int f089=0x7f020117;
	public static final int f090=0x7f020118;
	public static final int f091=0x7f020119;
	public static final int f092=0x7f02011a;
	public static final int f093=0x7f02011b;
	public static final int f094=0x7f02011c;
	public static final int f095=0x7f02011d;
	public static final int f096=0x7f02011e;
	public static final int f097=0x7f02011f;
	public static final int f098=0x7f020120;
	public static final int f099=0x7f020121;
	public static final int f100=0x7f020122;
	public static final int f101=0x7f020123;
	public static final int f102=0x7f020124;
	public static final int f103=0x7f020125;
	public static final int f104=0x7f020126;
	/**
	 * The names jump from 104 to 196 and then to 201, but the values keep rising by one, to
	 * 0x7f020127 and 0x7f020128. The base-plus-digits rule from the start of this run no longer
	 * holds: it would predict 0x7f020182 for f196.
	 */
	public static final int f196=0x7f020127;
	public static final int f201=0x7f020128;
	public static final int feeds_bg=0x7f020129;
	/**
	 * Skips 0x7f02012a, so the value after feeds_bg at 0x7f020129 is 0x7f02012b.
	 */
	public static final int get_icon=0x7f02012b;
	public static final int get_icon_notification=0x7f02012c;
	public static final int group_icon_browser_advance=0x7f02012e;
	public static final int group_icon_browser_back=0x7f02012f;
	public static final int group_icon_browser_reflesh=0x7f020130;
	public static final int group_line_browser_tarbar=0x7f020131;
	public static final int guide_add_tag=0x7f020132;
	public static final int guide_change_template=0x7f020133;
	public static final int guide_create_story=0x7f020134;
	public static final int guide_upload_video=0x7f020135;
	public static final int huabao=0x7f020137;
	public static final int ic_launcher=0x7f020138;
	public static final int icon_add2=0x7f020139;
	public static final int icon_add_music=0x7f02013b;
	public static final int icon_add_music_black_close=0x7f02013c;
	public static final int icon_alert_attention=0x7f02013d;
	public static final int icon_animation_like=0x7f02013e;
	public static final int icon_animation_like_big=0x7f02013f;
	public static final int icon_back=0x7f020140;
	public static final int icon_back_white=0x7f020141;
	public static final int icon_change=0x7f020142;
	public static final int icon_change_press=0x7f020143;
	public static final int icon_changepic=0x7f020144;
	public static final int icon_changepic_press=0x7f020145;
	public static final int icon_commond=0x7f020146;
	public static final int icon_commond_press=0x7f020147;
	public static final int icon_default_avatar=0x7f020148;
	public static final int icon_delete=0x7f020149;
	public static final int icon_delete_press=0x7f02014a;
	public static final int icon_detail_enter=0x7f02014b;
	/**
	 * Skips 0x7f02014c to 0x7f02014f after icon_detail_enter at 0x7f02014b.
	 */
	public static final int icon_edit=0x7f020150;
	public static final int icon_edit_change=0x7f020151;
	public static final int icon_edit_control_below=0x7f020152;
	public static final int icon_edit_control_corner=0x7f020153;
	public static final int icon_edit_control_right=0x7f020154;
	public static final int icon_edit_delet=0x7f020155;
	public static final int icon_edit_descript=0x7f020156;
	public static final int icon_edit_play=0x7f020157;
	public static final int icon_edit_press=0x7f020158;
	public static final int icon_edit_stop=0x7f020159;
	public static final int icon_edit_video=0x7f02015a;
	public static final int icon_edit_white=0x7f02015b;
	public static final int icon_face_delete=0x7f02015c;
	public static final int icon_feed_fans=0x7f02015d;
	public static final int icon_feed_into=0x7f02015e;
	/**
	 * Skips 0x7f02015f and 0x7f020160, so the value after icon_feed_into at 0x7f02015e is
	 * 0x7f020161.
	 */
	public static final int icon_feed_like=0x7f020161;
	public static final int icon_find_add=0x7f020164;
	public static final int icon_good=0x7f020165;
	public static final int icon_home_tag=0x7f02016a;
	public static final int icon_home_tag_pressed=0x7f02016b;
	public static final int icon_like_feed=0x7f02016f;
	public static final int icon_like_pressed_feed=0x7f020170;
	public static final int icon_link=0x7f020171;
	public static final int icon_link2=0x7f020172;
	public static final int icon_login_btn=0x7f020173;
	public static final int icon_look=0x7f020174;
	public static final int icon_more=0x7f020177;
	public static final int icon_music=0x7f020178;
	public static final int icon_newbroad_delete=0x7f020179;
	public static final int icon_outbox=0x7f02017a;
	public static final int icon_outbox_w=0x7f02017b;
	public static final int icon_person_back_b=0x7f02017c;
	public static final int icon_person_back_w=0x7f02017d;
	/**
	 * The trailing underscore makes this a separate name from icon_person_more_b and
	 * icon_person_more_w. The three fields take 0x7f02017e, 0x7f02017f and 0x7f020180 in text
	 * order of their names.
	 */
	public static final int icon_person_more_=0x7f02017e;
	public static final int icon_person_more_b=0x7f02017f;
	public static final int icon_person_more_w=0x7f020180;
	public static final int icon_person_set_b=0x7f020181;
	public static final int icon_person_set_w=0x7f020182;
	public static final int icon_person_share_b=0x7f020183;
	public static final int icon_person_share_w=0x7f020184;
	/**
	 * Skips 0x7f020185 to 0x7f020188 after icon_person_share_w at 0x7f020184.
	 */
	public static final int icon_recommend=0x7f020189;
	public static final int icon_search=0x7f02018b;
	public static final int icon_search_02=0x7f02018c;
	public static final int icon_selectphoto_selectedamount=0x7f02018f;
	public static final int icon_send=0x7f020190;
	public static final int icon_send_w=0x7f020191;
	public static final int icon_set=0x7f020192;
	public static final int icon_share=0x7f020193;
	public static final int icon_sharebig=0x7f020194;
	public static final int icon_sharebig_white=0x7f020195;
	public static final int icon_sketchpad_add=0x7f020196;
	public static final int icon_story=0x7f020197;
	/**
	 * icon_story sits at 0x7f020197, then this field jumps to 0x7f02019a, and icon_story_pressed
	 * jumps again to 0x7f02019f. The values between them belong to no field.
	 */
	public static final int icon_story_btn=0x7f02019a;
	public static final int icon_story_pressed=0x7f02019f;
	public static final int icon_tabbar_add=0x7f0201a0;
	public static final int icon_tabbar_add_1=0x7f0201a1;
	public static final int icon_tabbar_add_2=0x7f0201a2;
	public static final int icon_tabbar_add_3=0x7f0201a3;
	public static final int icon_tabbar_discovery=0x7f0201a4;
	public static final int icon_tabbar_discovery_pressed=0x7f0201a5;
	public static final int icon_tabbar_feed=0x7f0201a6;
	public static final int icon_tabbar_feed_pressed=0x7f0201a7;
	public static final int icon_tabbar_home=0x7f0201a8;
	public static final int icon_tabbar_home_pressed=0x7f0201a9;
	public static final int icon_tabbar_news=0x7f0201aa;
	public static final int icon_tabbar_news_pressed=0x7f0201ab;
	public static final int icon_tag=0x7f0201ac;
	public static final int icon_taggy_bg_l2r=0x7f0201ad;
	public static final int icon_taggy_bg_r2l=0x7f0201ae;
	public static final int icon_taggy_drawable_anim_bg=0x7f0201af;
	public static final int icon_taggy_drawable_bg=0x7f0201b0;
	public static final int icon_taggy_normal=0x7f0201b1;
	public static final int icon_timeline_line_left=0x7f0201b2;
	public static final int icon_timeline_line_right=0x7f0201b3;
	public static final int icon_timeline_music=0x7f0201b4;
	public static final int icon_timeline_pic=0x7f0201b5;
	public static final int icon_timeline_read=0x7f0201b6;
	public static final int icon_timeline_video=0x7f0201b7;
	public static final int icon_title_arrow=0x7f0201b8;
	public static final int icon_title_arrow_sort=0x7f0201b9;
	/**
	 * Skips 0x7f0201ba and 0x7f0201bb after icon_title_arrow_sort at 0x7f0201b9.
	 */
	public static final int icon_video=0x7f0201bc;
	public static final int icon_white_commomd=0x7f0201bd;
	public static final int icon_white_good=0x7f0201be;
	public static final int icon_white_pic=0x7f0201bf;
	public static final int indicator_bottom=0x7f0201c0;
	public static final int indicator_top=0x7f0201c1;
	/**
	 * Taken as spelled, this name sorts after indicator_top. Its value, 0x7f0201ca, follows that
	 * order rather than sitting next to icon_timeline_video at 0x7f0201b7.
	 */
	public static final int iocn_timeline_video=0x7f0201ca;
	public static final int l3=0x7f0201cd;
	public static final int label=0x7f0201ce;
	public static final int label_big=0x7f0201cf;
	public static final int label_big_press=0x7f0201d0;
	public static final int label_press=0x7f0201d1;
	public static final int label_small=0x7f0201d2;
	public static final int label_small_press=0x7f0201d3;
	/**
	 * Breaks the ascending pattern. Its value, 0x7f0202f8, is larger than every value around it
	 * and falls among the last values of the table, between video_time_pic at 0x7f0202f7 and trans
	 * at 0x7f0202fa. Code must not assume that declaration order matches numeric order.
	 */
	public static final int light_black_=0x7f0202f8;
	public static final int login_pic=0x7f0201dd;
	/**
	 * metro_heightlight_shadow and metro_hightlight_shadow are two distinct fields, at 0x7f0201e6
	 * and 0x7f0201e7. Picking the other spelling still compiles but yields a different value.
	 */
	public static final int metro_heightlight_shadow=0x7f0201e6;
	public static final int metro_hightlight_shadow=0x7f0201e7;
	/**
	 * Opens the longest unbroken run in the table. Values rise by one from 0x7f0201e8 here to
	 * qz_selector_more_visualization at 0x7f020224. That is 0x224 - 0x1e8 + 1 = 61 consecutive
	 * fields.
	 */
	public static final int new_verson_tips=0x7f0201e8;
	public static final int no_media=0x7f0201e9;
	public static final int noob_bg=0x7f0201ea;
	public static final int noob_like_by_double_click=0x7f0201eb;
	public static final int noob_on_first_upload_finish=0x7f0201ec;
	public static final int noob_pointer=0x7f0201ed;
	public static final int noob_switch_image=0x7f0201ee;
	public static final int noob_switch_template=0x7f0201ef;
	public static final int noob_tag=0x7f0201f0;
	public static final int noob_upload=0x7f0201f1;
	public static final int on_focus_checkbox=0x7f0201f2;
	public static final int pic_blank=0x7f0201f3;
	public static final int pic_blank_guide=0x7f0201f4;
	public static final int pic_broken=0x7f0201f5;
	public static final int pic_guide_add=0x7f0201f6;
	public static final int pic_guide_find=0x7f0201f7;
	public static final int pic_home_blank=0x7f0201f8;
	public static final int pic_wifi=0x7f0201f9;
	public static final int point_photo_digital=0x7f0201fa;
	public static final int profile_dialog_actionsheet_btn_cancel=0x7f0201fb;
	public static final int profile_dialog_actionsheet_btn_middle_cancel_normal=0x7f0201fc;
	public static final int profile_dialog_actionsheet_btn_middle_cancel_pressed=0x7f0201fd;
	public static final int profile_dialog_actionsheet_btn_middle_delete_normal=0x7f0201fe;
	public static final int profile_dialog_actionsheet_btn_middle_delete_pressed=0x7f0201ff;
	public static final int profile_dialog_actionsheet_btn_middle_gray_normal=0x7f020200;
	public static final int profile_dialog_actionsheet_btn_middle_gray_pressed=0x7f020201;
	public static final int progress_drawable=0x7f020202;
	public static final int progress_outbox_drawable=0x7f020203;
	/**
	 * Values follow the text sort of the names, not their numbers. ptr1 is 0x7f020204, then ptr10
	 * and ptr11 take 0x7f020205 and 0x7f020206, and ptr2 only gets 0x7f020207. So adding one to
	 * one ptr value does not give the next ptr number, and ptr9 ends the run at 0x7f02020e.
	 */
	public static final int ptr1=0x7f020204;
	public static final int ptr10=0x7f020205;
	public static final int ptr11=0x7f020206;
	public static final int ptr2=0x7f020207;
	public static final int ptr3=0x7f020208;
	public static final int ptr4=0x7f020209;
	public static final int ptr5=0x7f02020a;
	public static final int ptr6=0x7f02020b;
	public static final int ptr7=0x7f02020c;
	public static final int ptr8=0x7f02020d;
	public static final int ptr9=0x7f02020e;
	public static final int ptr_loading=0x7f02020f;
	public static final int qz_layerlist_more_edit_click=0x7f020210;
	public static final int qz_layerlist_more_forward_inner_click=0x7f020211;
	public static final int qz_layerlist_more_forward_qq_click=0x7f020212;
	public static final int qz_layerlist_more_forward_qzone_click=0x7f020213;
	public static final int qz_layerlist_more_forward_sina_click=0x7f020214;
	public static final int qz_layerlist_more_forward_wechat_click=0x7f020215;
	public static final int qz_layerlist_more_forward_wechat_friends_click=0x7f020216;
	public static final int qz_layerlist_more_impeach_click=0x7f020217;
	public static final int qz_selector_eightgrid_cancle=0x7f020218;
	public static final int qz_selector_more_edit=0x7f020219;
	public static final int qz_selector_more_forword_inner=0x7f02021a;
	public static final int qz_selector_more_forword_qq=0x7f02021b;
	public static final int qz_selector_more_forword_qzone=0x7f02021c;
	public static final int qz_selector_more_forword_sina=0x7f02021d;
	public static final int qz_selector_more_forword_wechat=0x7f02021e;
	public static final int qz_selector_more_forword_wechat_friends=0x7f02021f;
	public static final int qz_selector_more_impeach=0x7f020220;
	public static final int qz_selector_more_mark=0x7f020221;
	public static final int qz_selector_more_shelves=0x7f020222;
	public static final int qz_selector_more_switch=0x7f020223;
	public static final int qz_selector_more_visualization=0x7f020224;
	/**
	 * Skips 0x7f020225 and 0x7f020226 after the long run that ends at 0x7f020224.
	 */
	public static final int qz_selector_skin_board_attention=0x7f020227;
	public static final int qz_selector_skin_board_icon_attention=0x7f020228;
	public static final int qz_selector_skin_board_icon_hasattention=0x7f020229;
	public static final int qz_shape_progressbar=0x7f02022b;
	/**
	 * Starts a run of 21 fields with no gaps. The values go from 0x7f02022c to
	 * qzone_shape_progressbar at 0x7f020240, which is 0x7f02022c + 20.
	 */
	public static final int qzone_player_control_disabled_holo=0x7f02022c;
	public static final int qzone_player_control_focused_holo=0x7f02022d;
	public static final int qzone_player_control_normal_holo=0x7f02022e;
	public static final int qzone_player_control_pressed_holo=0x7f02022f;
	public static final int qzone_player_control_selector_holo_dark=0x7f020230;
	public static final int qzone_player_icon_ab_back_holo_dark=0x7f020231;
	public static final int qzone_player_icon_audio_vol=0x7f020232;
	public static final int qzone_player_icon_audio_vol_mute=0x7f020233;
	public static final int qzone_player_icon_brightness=0x7f020234;
	public static final int qzone_player_icon_fullscreen_shrink=0x7f020235;
	public static final int qzone_player_icon_fullscreen_stretch=0x7f020236;
	public static final int qzone_player_icon_media_pause=0x7f020237;
	public static final int qzone_player_icon_media_play=0x7f020238;
	public static final int qzone_player_icon_moreoverflow=0x7f020239;
	public static final int qzone_player_icon_to_landscape=0x7f02023a;
	public static final int qzone_player_icon_to_portrait=0x7f02023b;
	public static final int qzone_player_primary_holo=0x7f02023c;
	public static final int qzone_player_progress_horizontal_holo_dark=0x7f02023d;
	public static final int qzone_player_secondary_holo=0x7f02023e;
	public static final int qzone_player_track_holo_dark=0x7f02023f;
	public static final int qzone_shape_progressbar=0x7f020240;
	/**
	 * Skips 0x7f020241 and 0x7f020242 after qzone_shape_progressbar.
	 */
	public static final int scrollbar=0x7f020243;
	public static final int selector_action_sheet_cancel=0x7f020244;
	public static final int selector_action_sheet_delete=0x7f020245;
	public static final int selector_action_sheet_normal=0x7f020246;
	public static final int selector_confirm=0x7f02024a;
	public static final int selector_confirm_bg=0x7f02024b;
	public static final int selector_confirm_btn=0x7f02024c;
	public static final int selector_follow_btn=0x7f020250;
	public static final int selector_preview=0x7f020251;
	public static final int selector_preview_btn=0x7f020252;
	public static final int selector_profile_all_tag=0x7f020253;
	public static final int selector_profile_tag=0x7f020254;
	public static final int selector_tab_icon_explore=0x7f020256;
	public static final int selector_tab_icon_feed=0x7f020257;
	public static final int selector_tab_icon_message=0x7f020258;
	public static final int selector_tab_icon_profile=0x7f020259;
	public static final int selector_title_bar_profile_more=0x7f02025a;
	public static final int selector_title_bar_setting_selector=0x7f02025b;
	/**
	 * shangija and shangjia are two different fields, each with a _small partner. The four take
	 * 0x7f020260 to 0x7f020263 in text order, so a slip between the two spellings compiles
	 * silently but selects another value.
	 */
	public static final int shangija=0x7f020260;
	public static final int shangija_small=0x7f020261;
	public static final int shangjia=0x7f020262;
	public static final int shangjia_small=0x7f020263;
	public static final int shape_board_cover=0x7f020264;
	public static final int sketchpad_nopic=0x7f02026c;
	public static final int skin_alertdiag_btn=0x7f02026d;
	public static final int skin_alertdiag_btn_all=0x7f02026e;
	public static final int skin_alertdiag_btn_all_click=0x7f02026f;
	public static final int skin_alertdiag_btn_bottom_l=0x7f020270;
	public static final int skin_alertdiag_btn_bottom_l_click=0x7f020271;
	public static final int skin_alertdiag_btn_bottom_r=0x7f020272;
	public static final int skin_alertdiag_btn_bottom_r_click=0x7f020273;
	public static final int skin_bg_b2_b4=0x7f020274;
	public static final int skin_bg_b3=0x7f020275;
	public static final int skin_bg_btn_photo_enter=0x7f020276;
	public static final int skin_bg_btn_photo_enter_click=0x7f020277;
	public static final int skin_bg_favorites_blankpage=0x7f020278;
	public static final int skin_btn_full_white=0x7f020279;
	public static final int skin_color_background=0x7f02027a;
	public static final int skin_color_item_bg=0x7f02027b;
	public static final int skin_drawable_listview_background=0x7f02027e;
	public static final int skin_drawable_top_line=0x7f02027f;
	public static final int skin_game_open_btn=0x7f020282;
	public static final int skin_game_open_btn_click=0x7f020283;
	public static final int skin_icon_blue_circle=0x7f020284;
	public static final int skin_icon_forward=0x7f020285;
	public static final int skin_icon_item_load=0x7f020286;
	public static final int skin_line_l3=0x7f020287;
	public static final int skin_selector_dialog_left_btn=0x7f020288;
	public static final int skin_selector_dialog_middle_btn=0x7f020289;
	public static final int skin_selector_dialog_right_btn=0x7f02028a;
	public static final int skin_tabbar_btn_popup_other_click=0x7f02028b;
	public static final int timeline_mask=0x7f02028d;
	public static final int tin_bar_back=0x7f02028f;
	public static final int tin_bg_avatar_mask=0x7f020290;
	public static final int tin_bg_headpreview=0x7f020291;
	public static final int tin_bg_loding_dialog=0x7f020292;
	/**
	 * Jumps from tin_bg_loding_dialog at 0x7f020292 to 0x7f02029b, leaving eight values without a
	 * name.
	 */
	public static final int tin_bg_number=0x7f02029b;
	public static final int tin_bg_publishing_dialog=0x7f02029c;
	public static final int tin_bg_pushbanner=0x7f02029d;
	public static final int tin_bitmap_portail=0x7f02029f;
	public static final int tin_blank_button_bg=0x7f0202a0;
	public static final int tin_blank_button_bg_pressed=0x7f0202a1;
	public static final int tin_blank_button_bg_selector=0x7f0202a2;
	public static final int tin_icon_dialog_waitting_white=0x7f0202a4;
	public static final int tin_icon_hint=0x7f0202a5;
	public static final int tin_icon_loading=0x7f0202a6;
	public static final int tin_icon_loading_dark=0x7f0202a7;
	public static final int tin_icon_localphoto_othersoft=0x7f0202a8;
	public static final int tin_icon_refresh_down=0x7f0202aa;
	public static final int tin_icon_refresh_up=0x7f0202ab;
	public static final int tin_icon_select_local_photo_back=0x7f0202ac;
	public static final int tin_icon_selectphoto_arranged=0x7f0202ad;
	public static final int tin_icon_selectphoto_arranged_click=0x7f0202ae;
	public static final int tin_icon_selectphoto_event=0x7f0202af;
	public static final int tin_icon_selectphoto_event_click=0x7f0202b0;
	public static final int tin_layer_bg_pull_to_refresh=0x7f0202b1;
	public static final int tin_new_verson_holdon=0x7f0202c0;
	public static final int tin_new_verson_update=0x7f0202c1;
	public static final int tin_ptr_loading_anim=0x7f0202c7;
	public static final int tin_ptr_loading_selector=0x7f0202c8;
	public static final int tin_ptr_pull_anim=0x7f0202c9;
	public static final int tin_ptr_release_anim=0x7f0202ca;
	public static final int tin_ptr_release_selector=0x7f0202cb;
	public static final int tin_selector_icon_change=0x7f0202cf;
	public static final int tin_selector_icon_change_pic=0x7f0202d0;
	public static final int tin_selector_icon_delete=0x7f0202d1;
	public static final int tin_selector_icon_edit=0x7f0202d2;
	public static final int tin_selector_icon_loading=0x7f0202d3;
	/**
	 * Like the other four blank finals, this field and the next get their values only in the
	 * static block: 0x7f0202d5 and 0x7f0202d6. Those fall between tin_selector_icon_loading at
	 * 0x7f0202d3 and the next declared value, 0x7f0202d8.
	 */
	public static final int tin_selector_localalbum_event_btn;
	public static final int tin_selector_localalbum_grid_btn;
	public static final int tin_selector_skin_bg_favorites_blankpage=0x7f0202d8;
	public static final int tin_selector_skin_bg_localalbum_ok_btn=0x7f0202d9;
	/**
	 * The static block gives this field 0x7f0202df, which sits just below
	 * tin_selector_skin_icon_forward at 0x7f0202e0.
	 */
	public static final int tin_selector_skin_icon_feed_load;
	public static final int tin_selector_skin_icon_forward=0x7f0202e0;
	public static final int tin_selector_skin_icon_logo_normal=0x7f0202e1;
	public static final int tin_shape_oval=0x7f0202e3;
	public static final int tin_shape_progressbar=0x7f0202e4;
	public static final int tin_title_bar_profile_more_normal=0x7f0202ee;
	public static final int tin_title_bar_profile_more_pressed=0x7f0202ef;
	public static final int tin_title_bar_setting_normal=0x7f0202f0;
	public static final int tin_title_bar_setting_pressed=0x7f0202f1;
	public static final int title=0x7f0202f4;
	public static final int top_bar=0x7f0202f5;
	/**
	 * From here on, declaration order and numeric order split. trans and transninty take
	 * 0x7f0202fa and 0x7f0202fb, yet video_time_pic, declared after them, holds 0x7f0202f7. Any
	 * code that needs these values in rising order must sort them itself.
	 */
	public static final int trans=0x7f0202fa;
	public static final int transninty=0x7f0202fb;
	/**
	 * This value is lower than both fields declared just before it. No field in the table holds
	 * 0x7f0202f6 or 0x7f0202f9.
	 */
	public static final int video_time_pic=0x7f0202f7;

	static {
		// The static block runs once, when the JVM initialises DrawableIds, and it is the only
		// place the five blank finals get values. Java requires each blank static final to be
		// assigned exactly once by the end of this block. Dropping an assignment is a compile
		// error rather than a silent zero, and a second assignment to the same field is also
		// rejected.
		btn_choose_sequence=0x7f020071;
		btn_selectphoto_select_new=0x7f020097;
		// Both values land in the gap between 0x7f0202d3 and 0x7f0202d8, leaving 0x7f0202d4 and
		// 0x7f0202d7 still unnamed.
		tin_selector_localalbum_event_btn=0x7f0202d5;
		tin_selector_localalbum_grid_btn=0x7f0202d6;
		tin_selector_skin_icon_feed_load=0x7f0202df;
	}
}
