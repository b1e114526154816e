/*
 * Holds 547 named int constants as public static final fields of one final class. There are no
 * methods, so callers simply read DrawableResources.name. Fields are declared in the code-point
 * order of their names, and their values rise with that order, all distinct, except for the final
 * field. Some values rise in unbroken steps of one, and elsewhere numbers are skipped. 541 fields
 * carry their value inline and are compile-time constants. The other six are blank finals that
 * only the static block at the end assigns, once, when the class is initialized.
 */
package com.tencent.tin.module.page_editor;

/**
 * Every member is static, so no instance is needed to read a value. Each field with an inline
 * initializer is a constant variable: javac copies its number into every class that reads it. A
 * caller compiled against an older number keeps that number until it is recompiled, and reading
 * such a field does not initialize this class. These fields may appear as switch case labels and
 * annotation values; the six blank finals may not.
 */
public final class DrawableResources {

    /**
     * Smallest value in the class. From here through abc_textfield_search_material the values
     * climb by exactly one per line, 2130837504 to 2130837562, so those 59 fields form one
     * unbroken run. Inside the run an offset lands on a neighbour: abc_ab_share_pack_mtrl_alpha +
     * 2 = 2130837506, the value of abc_btn_check_material.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The run breaks here. The previous field holds 2130837562 and this one 2130837566, and no
     * field in this class holds 2130837563 through 2130837565. Adding an offset to a value only
     * finds a field inside an unbroken run; across a break, the sum may match no field or an
     * unexpected one.
     */
    public static final int alertdiag_inputbox = 2130837566;
    public static final int animated_rotate_loading = 2130837567;
    public static final int arrow_down = 2130837571;
    public static final int arrow_up = 2130837572;
    /**
     * The step from arrow_up (2130837572) to this field is seven. Steps elsewhere are larger
     * still, such as 2130838193 to 2130838208 between tin_layer_bg_pull_to_refresh and
     * tin_new_verson_holdon. A field's position in the list therefore cannot be turned into its
     * value.
     */
    public static final int bg_draft_item_image_count = 2130837579;
    public static final int bg_edit_hl = 2130837580;
    public static final int bg_edit_tag = 2130837581;
    public static final int bg_feed_mask = 2130837585;
    public static final int bg_focus = 2130837587;
    public static final int bg_indicator2 = 2130837589;
    public static final int bg_indicator_corners = 2130837590;
    public static final int bg_metro_popup = 2130837592;
    public static final int bg_music_black = 2130837593;
    public static final int bg_music_white = 2130837594;
    public static final int bg_pic116116 = 2130837595;
    public static final int bg_rounded_bottom_corners = 2130837596;
    public static final int bg_rounded_corners = 2130837597;
    public static final int bg_rounded_four_corners = 2130837598;
    public static final int bg_search_edittext_with_corners = 2130837600;
    public static final int bg_story_maker_tool_bar = 2130837603;
    public static final int bg_tab_bar_label_selector = 2130837604;
    public static final int bg_tab_bar_photo_selector = 2130837605;
    public static final int bg_tab_bar_template_selector = 2130837606;
    public static final int bg_tag_selector = 2130837607;
    /**
     * Names sort by code point, and '_' (95) comes before 'n' (110). That is why bt_newstory takes
     * 2130837608 ahead of btn_add_story at 2130837610.
     */
    public static final int bt_newstory = 2130837608;
    public static final int btn_add_story = 2130837610;
    /**
     * btn_attention and btn_attention_pressed happen to be adjacent, 2130837611 and 2130837612.
     * Adjacency of a normal form and its pressed form is not a rule across the class; see the
     * label group further down.
     */
    public static final int btn_attention = 2130837611;
    public static final int btn_attention_pressed = 2130837612;
    public static final int btn_bg_music = 2130837614;
    public static final int btn_content_mv_play = 2130837618;
    public static final int btn_delete = 2130837619;
    public static final int btn_delete_share = 2130837620;
    public static final int btn_delete_share_white = 2130837621;
    public static final int btn_detail_editor = 2130837622;
    public static final int btn_detail_switching = 2130837623;
    public static final int btn_editor_toolbar = 2130837624;
    public static final int btn_feed_lable_game_normal = 2130837626;
    public static final int btn_feed_lable_game_press = 2130837627;
    public static final int btn_hasattention = 2130837628;
    public static final int btn_hasattention_pressed = 2130837629;
    public static final int btn_largeimagelayer_circleoffriends = 2130837631;
    public static final int btn_largeimagelayer_collect = 2130837632;
    public static final int btn_largeimagelayer_collect_press = 2130837633;
    public static final int btn_largeimagelayer_editor = 2130837634;
    public static final int btn_largeimagelayer_preview = 2130837635;
    public static final int btn_largeimagelayer_qq = 2130837636;
    public static final int btn_largeimagelayer_qzone = 2130837637;
    public static final int btn_largeimagelayer_report = 2130837638;
    public static final int btn_largeimagelayer_share = 2130837639;
    public static final int btn_largeimagelayer_shelves = 2130837640;
    public static final int btn_largeimagelayer_visualization = 2130837641;
    public static final int btn_largeimagelayer_weixin = 2130837642;
    public static final int btn_largeimagelayer_xinlang = 2130837643;
    public static final int btn_link = 2130837644;
    public static final int btn_link_pressed = 2130837645;
    public static final int btn_pic_go = 2130837648;
    public static final int btn_play_music = 2130837649;
    public static final int btn_search = 2130837651;
    public static final int btn_search_press = 2130837652;
    public static final int btn_sketchpad_add = 2130837656;
    public static final int btn_sketchpad_cancel = 2130837659;
    public static final int btn_sketchpad_cancel06 = 2130837660;
    public static final int btn_stop_music = 2130837663;
    public static final int btn_title_play = 2130837664;
    public static final int btn_titlebar_esc = 2130837665;
    public static final int btn_titlebar_esc_white = 2130837666;
    public static final int button_cancel = 2130837667;
    public static final int button_cancel_focus = 2130837668;
    public static final int button_update = 2130837669;
    public static final int button_update_focus = 2130837670;
    public static final int color_tab_bar_selector = 2130837673;
    /**
     * Blank final with no initializer. Java requires the static block to assign it exactly once,
     * so dropping that assignment or adding a second one fails compilation. Because it is not a
     * constant variable, each caller reads it from this class at run time, and the first such read
     * triggers class initialization.
     */
    public static final int cursor_black;
    public static final int cursor_black_with_linespacing = 2130837675;
    public static final int cursor_white = 2130837676;
    public static final int cursor_white_with_linespacing = 2130837677;
    public static final int daren = 2130837678;
    public static final int daren_small = 2130837679;
    public static final int default_ptr = 2130837680;
    public static final int edit_label_delet = 2130837681;
    public static final int edit_label_slect = 2130837682;
    public static final int edit_tab_bar_label_n = 2130837683;
    public static final int edit_tab_bar_label_s = 2130837684;
    public static final int edit_tab_bar_photo_n = 2130837685;
    public static final int edit_tab_bar_photo_s = 2130837686;
    public static final int edit_tab_bar_template_n = 2130837687;
    public static final int edit_tab_bar_template_s = 2130837688;
    public static final int edit_templ_new = 2130837689;
    public static final int edit_templ_slect = 2130837690;
    public static final int editor_description_delete = 2130837691;
    public static final int editor_description_replace = 2130837692;
    public static final int exif_popup_bg = 2130837693;
    /**
     * f000 through f104 form a run of 105 consecutive values, 2130837694 to 2130837798. Within
     * this run the number in the name equals the offset from f000: f037 is 2130837694 + 37 =
     * 2130837731.
     */
    public static final int f000 = 2130837694;
    public static final int f001 = 2130837695;
    public static final int f002 = 2130837696;
    public static final int f003 = 2130837697;
    public static final int f004 = 2130837698;
    public static final int f005 = 2130837699;
    public static final int f006 = 2130837700;
    public static final int f007 = 2130837701;
    public static final int f008 = 2130837702;
    public static final int f009 = 2130837703;
    public static final int f010 = 2130837704;
    public static final int f011 = 2130837705;
    public static final int f012 = 2130837706;
    public static final int f013 = 2130837707;
    public static final int f014 = 2130837708;
    public static final int f015 = 2130837709;
    public static final int f016 = 2130837710;
    public static final int f017 = 2130837711;
    public static final int f018 = 2130837712;
    public static final int f019 = 2130837713;
    public static final int f020 = 2130837714;
    public static final int f021 = 2130837715;
    public static final int f022 = 2130837716;
    public static final int f023 = 2130837717;
    public static final int f024 = 2130837718;
    public static final int f025 = 2130837719;
    public static final int f026 = 2130837720;
    public static final int f027 = 2130837721;
    public static final int f028 = 2130837722;
    public static final int f029 = 2130837723;
    public static final int f030 = 2130837724;
    public static final int f031 = 2130837725;
    public static final int f032 = 2130837726;
    public static final int f033 = 2130837727;
    public static final int f034 = 2130837728;
    public static final int f035 = 2130837729;
    public static final int f036 = 2130837730;
    public static final int f037 = 2130837731;
    public static final int f038 = 2130837732;
    public static final int f039 = 2130837733;
    public static final int f040 = 2130837734;
    public static final int f041 = 2130837735;
    public static final int f042 = 2130837736;
    public static final int f043 = 2130837737;
    public static final int f044 = 2130837738;
    public static final int f045 = 2130837739;
    public static final int f046 = 2130837740;
    public static final int f047 = 2130837741;
    public static final int f048 = 2130837742;
    public static final int f049 = 2130837743;
    public static final int f050 = 2130837744;
    public static final int f051 = 2130837745;
    public static final int f052 = 2130837746;
    public static final int f053 = 2130837747;
    public static final int f054 = 2130837748;
    public static final int f055 = 2130837749;
    public static final int f056 = 2130837750;
    public static final int f057 = 2130837751;
    public static final int f058 = 2130837752;
    public static final int f059 = 2130837753;
    public static final int f060 = 2130837754;
    public static final int f061 = 2130837755;
    public static final int f062 = 2130837756;
    public static final int f063 = 2130837757;
    public static final int f064 = 2130837758;
    public static final int f065 = 2130837759;
    public static final int f066 = 2130837760;
    public static final int f067 = 2130837761;
    public static final int f068 = 2130837762;
    public static final int f069 = 2130837763;
    public static final int f070 = 2130837764;
    public static final int f071 = 2130837765;
    public static final int f072 = 2130837766;
    public static final int f073 = 2130837767;
    public static final int f074 = 2130837768;
    public static final int f075 = 2130837769;
    public static final int f076 = 2130837770;
    public static final int f077 = 2130837771;
    public static final int f078 = 2130837772;
    public static final int f079 = 2130837773;
    public static final int f080 = 2130837774;
    public static final int f081 = 2130837775;
    public static final int f082 = 2130837776;
    public static final int f083 = 2130837777;
    public static final int f084 = 2130837778;
    public static final int f085 = 2130837779;
    public static final int f086 = 2130837780;
    public static final int f087 = 2130837781;
    public static final int f088 = 2130837782;
    public static final int f089 = 2130837783;
    public static final int f090 = 2130837784;
    public static final int f091 = 2130837785;
    public static final int f092 = 2130837786;
    public static final int f093 = 2130837787;
    public static final int f094 = 2130837788;
    public static final int f095 = 2130837789;
    public static final int f096 = 2130837790;
    public static final int f097 = 2130837791;
    public static final int f098 = 2130837792;
    public static final int f099 = 2130837793;
    public static final int f100 = 2130837794;
    public static final int f101 = 2130837795;
    public static final int f102 = 2130837796;
    public static final int f103 = 2130837797;
    public static final int f104 = 2130837798;
    /**
     * The names jump from f104 to f196, but the value steps by only one, from 2130837798 to
     * 2130837799, and f201 follows at 2130837800. So f000 + 196 = 2130837890 is the value of
     * icon_person_set_w, not of f196.
     */
    public static final int f196 = 2130837799;
    public static final int f201 = 2130837800;
    public static final int feeds_bg = 2130837801;
    public static final int get_icon = 2130837803;
    public static final int get_icon_notification = 2130837804;
    public static final int group_icon_browser_advance = 2130837806;
    public static final int group_icon_browser_back = 2130837807;
    public static final int group_icon_browser_reflesh = 2130837808;
    public static final int group_line_browser_tarbar = 2130837809;
    public static final int guide_add_tag = 2130837810;
    public static final int guide_change_template = 2130837811;
    public static final int guide_create_story = 2130837812;
    public static final int guide_upload_video = 2130837813;
    public static final int huabao = 2130837815;
    public static final int ic_launcher = 2130837816;
    public static final int icon_add2 = 2130837817;
    public static final int icon_add_description = 2130837818;
    public static final int icon_add_music = 2130837819;
    /**
     * Assigned 2130837820 in the static block, which fills the slot between icon_add_music
     * (2130837819) and icon_alert_attention (2130837821). The run around it therefore has no gap
     * once the class is initialized.
     */
    public static final int icon_add_music_black_close;
    public static final int icon_alert_attention = 2130837821;
    public static final int icon_animation_like = 2130837822;
    public static final int icon_animation_like_big = 2130837823;
    public static final int icon_back = 2130837824;
    public static final int icon_back_white = 2130837825;
    public static final int icon_change = 2130837826;
    public static final int icon_change_press = 2130837827;
    public static final int icon_changepic = 2130837828;
    public static final int icon_changepic_press = 2130837829;
    public static final int icon_commond = 2130837830;
    public static final int icon_commond_press = 2130837831;
    public static final int icon_default_avatar = 2130837832;
    public static final int icon_delete = 2130837833;
    public static final int icon_delete_press = 2130837834;
    public static final int icon_detail_enter = 2130837835;
    public static final int icon_edit = 2130837840;
    public static final int icon_edit_change = 2130837841;
    public static final int icon_edit_control_below = 2130837842;
    public static final int icon_edit_control_corner = 2130837843;
    public static final int icon_edit_control_right = 2130837844;
    public static final int icon_edit_delet = 2130837845;
    public static final int icon_edit_descript = 2130837846;
    /**
     * Blank final set to 2130837847 in the static block, between icon_edit_descript (2130837846)
     * and icon_edit_press (2130837848).
     */
    public static final int icon_edit_play;
    public static final int icon_edit_press = 2130837848;
    /**
     * Set to 2130837849 in the static block. Together with icon_edit_play, it makes icon_edit
     * through icon_edit_white one unbroken run, 2130837840 to 2130837851, so icon_edit + 11 =
     * icon_edit_white.
     */
    public static final int icon_edit_stop;
    public static final int icon_edit_video = 2130837850;
    public static final int icon_edit_white = 2130837851;
    public static final int icon_face_delete = 2130837852;
    public static final int icon_feed_fans = 2130837853;
    public static final int icon_feed_into = 2130837854;
    public static final int icon_feed_like = 2130837857;
    public static final int icon_find_add = 2130837860;
    public static final int icon_good = 2130837861;
    public static final int icon_home_tag = 2130837866;
    public static final int icon_home_tag_pressed = 2130837867;
    public static final int icon_label = 2130837869;
    public static final int icon_like_feed = 2130837871;
    public static final int icon_like_pressed_feed = 2130837872;
    public static final int icon_link = 2130837873;
    public static final int icon_link2 = 2130837874;
    public static final int icon_login_btn = 2130837875;
    public static final int icon_look = 2130837876;
    public static final int icon_more = 2130837879;
    /**
     * Blank final set to 2130837880, between icon_more (2130837879) and icon_newbroad_delete
     * (2130837881). A switch that must match this value needs an if test or a lookup for it, since
     * it cannot be a case label.
     */
    public static final int icon_music;
    public static final int icon_newbroad_delete = 2130837881;
    public static final int icon_outbox = 2130837882;
    public static final int icon_outbox_w = 2130837883;
    public static final int icon_person_back_b = 2130837884;
    public static final int icon_person_back_w = 2130837885;
    /**
     * icon_person_more_ is a prefix of icon_person_more_b, so it sorts first and takes the lower
     * value: 2130837886 against 2130837887. The trailing underscore is part of the name and must
     * be written as it stands.
     */
    public static final int icon_person_more_ = 2130837886;
    public static final int icon_person_more_b = 2130837887;
    public static final int icon_person_more_w = 2130837888;
    public static final int icon_person_set_b = 2130837889;
    public static final int icon_person_set_w = 2130837890;
    public static final int icon_person_share_b = 2130837891;
    public static final int icon_person_share_w = 2130837892;
    public static final int icon_recommend = 2130837897;
    public static final int icon_search = 2130837899;
    public static final int icon_search_02 = 2130837900;
    public static final int icon_send = 2130837904;
    public static final int icon_send_w = 2130837905;
    public static final int icon_set = 2130837906;
    public static final int icon_share = 2130837907;
    public static final int icon_sharebig = 2130837908;
    public static final int icon_sharebig_white = 2130837909;
    public static final int icon_sketchpad_add = 2130837910;
    public static final int icon_story = 2130837911;
    public static final int icon_story_btn = 2130837914;
    public static final int icon_story_pressed = 2130837919;
    /**
     * icon_tabbar_add and its _1, _2 and _3 forms are consecutive, 2130837920 to 2130837923.
     * icon_tabbar_add + n therefore gives icon_tabbar_add_n for n from 1 to 3.
     */
    public static final int icon_tabbar_add = 2130837920;
    public static final int icon_tabbar_add_1 = 2130837921;
    public static final int icon_tabbar_add_2 = 2130837922;
    public static final int icon_tabbar_add_3 = 2130837923;
    public static final int icon_tabbar_discovery = 2130837924;
    public static final int icon_tabbar_discovery_pressed = 2130837925;
    public static final int icon_tabbar_feed = 2130837926;
    public static final int icon_tabbar_feed_pressed = 2130837927;
    public static final int icon_tabbar_home = 2130837928;
    public static final int icon_tabbar_home_pressed = 2130837929;
    public static final int icon_tabbar_news = 2130837930;
    public static final int icon_tabbar_news_pressed = 2130837931;
    public static final int icon_tag = 2130837932;
    public static final int icon_taggy_bg_l2r = 2130837933;
    public static final int icon_taggy_bg_r2l = 2130837934;
    public static final int icon_taggy_drawable_anim_bg = 2130837935;
    public static final int icon_taggy_drawable_bg = 2130837936;
    public static final int icon_taggy_normal = 2130837937;
    public static final int icon_timeline_line_left = 2130837938;
    public static final int icon_timeline_line_right = 2130837939;
    public static final int icon_timeline_music = 2130837940;
    public static final int icon_timeline_pic = 2130837941;
    public static final int icon_timeline_read = 2130837942;
    public static final int icon_timeline_video = 2130837943;
    public static final int icon_title_arrow = 2130837944;
    public static final int icon_title_arrow_sort = 2130837945;
    public static final int icon_video = 2130837948;
    public static final int icon_white_commomd = 2130837949;
    public static final int icon_white_good = 2130837950;
    public static final int icon_white_pic = 2130837951;
    public static final int indicator_bottom = 2130837952;
    public static final int indicator_top = 2130837953;
    public static final int iocn_timeline_video = 2130837962;
    /**
     * Base and press forms are not adjacent here. label is 2130837966 and label_press is
     * 2130837969, because label_big (2130837967) and label_big_press (2130837968) sort between
     * them. Look each one up by name rather than adding one.
     */
    public static final int label = 2130837966;
    public static final int label_big = 2130837967;
    public static final int label_big_press = 2130837968;
    public static final int label_press = 2130837969;
    public static final int label_small = 2130837970;
    public static final int label_small_press = 2130837971;
    public static final int login_pic = 2130837981;
    /**
     * metro_heightlight_shadow and metro_hightlight_shadow are separate fields with separate
     * values, 2130837990 and 2130837991. A reference resolves only by its exact spelling.
     */
    public static final int metro_heightlight_shadow = 2130837990;
    public static final int metro_hightlight_shadow = 2130837991;
    public static final int new_verson_tips = 2130837992;
    public static final int noob_bg = 2130837994;
    public static final int noob_like_by_double_click = 2130837995;
    public static final int noob_on_first_upload_finish = 2130837996;
    public static final int noob_pointer = 2130837997;
    public static final int noob_switch_image = 2130837998;
    public static final int noob_switch_template = 2130837999;
    public static final int noob_tag = 2130838000;
    public static final int noob_upload = 2130838001;
    public static final int pic_blank = 2130838003;
    public static final int pic_blank_guide = 2130838004;
    public static final int pic_broken = 2130838005;
    public static final int pic_guide_add = 2130838006;
    public static final int pic_guide_find = 2130838007;
    public static final int pic_home_blank = 2130838008;
    public static final int pic_wifi = 2130838009;
    public static final int profile_dialog_actionsheet_btn_cancel = 2130838011;
    public static final int profile_dialog_actionsheet_btn_middle_cancel_normal = 2130838012;
    public static final int profile_dialog_actionsheet_btn_middle_cancel_pressed = 2130838013;
    public static final int profile_dialog_actionsheet_btn_middle_delete_normal = 2130838014;
    public static final int profile_dialog_actionsheet_btn_middle_delete_pressed = 2130838015;
    public static final int profile_dialog_actionsheet_btn_middle_gray_normal = 2130838016;
    public static final int profile_dialog_actionsheet_btn_middle_gray_pressed = 2130838017;
    public static final int progress_drawable = 2130838018;
    public static final int progress_outbox_drawable = 2130838019;
    /**
     * Values follow the string order of the names, not their numeric suffix. ptr1 is 2130838020,
     * then ptr10 and ptr11 take 2130838021 and 2130838022 before ptr2 at 2130838023. For n from 2
     * to 9, ptrn = ptr1 + n + 1; for example ptr9 = 2130838020 + 10 = 2130838030.
     */
    public static final int ptr1 = 2130838020;
    public static final int ptr10 = 2130838021;
    public static final int ptr11 = 2130838022;
    public static final int ptr2 = 2130838023;
    public static final int ptr3 = 2130838024;
    public static final int ptr4 = 2130838025;
    public static final int ptr5 = 2130838026;
    public static final int ptr6 = 2130838027;
    public static final int ptr7 = 2130838028;
    public static final int ptr8 = 2130838029;
    public static final int ptr9 = 2130838030;
    /**
     * Follows ptr9 at 2130838031 because '_' (95) sorts after the digit '9' (57).
     */
    public static final int ptr_loading = 2130838031;
    public static final int qz_layerlist_more_edit_click = 2130838032;
    public static final int qz_layerlist_more_forward_inner_click = 2130838033;
    public static final int qz_layerlist_more_forward_qq_click = 2130838034;
    public static final int qz_layerlist_more_forward_qzone_click = 2130838035;
    public static final int qz_layerlist_more_forward_sina_click = 2130838036;
    public static final int qz_layerlist_more_forward_wechat_click = 2130838037;
    public static final int qz_layerlist_more_forward_wechat_friends_click = 2130838038;
    public static final int qz_layerlist_more_impeach_click = 2130838039;
    public static final int qz_selector_eightgrid_cancle = 2130838040;
    public static final int qz_selector_more_edit = 2130838041;
    public static final int qz_selector_more_forword_inner = 2130838042;
    public static final int qz_selector_more_forword_qq = 2130838043;
    public static final int qz_selector_more_forword_qzone = 2130838044;
    public static final int qz_selector_more_forword_sina = 2130838045;
    public static final int qz_selector_more_forword_wechat = 2130838046;
    public static final int qz_selector_more_forword_wechat_friends = 2130838047;
    public static final int qz_selector_more_impeach = 2130838048;
    public static final int qz_selector_more_mark = 2130838049;
    public static final int qz_selector_more_shelves = 2130838050;
    public static final int qz_selector_more_switch = 2130838051;
    public static final int qz_selector_more_visualization = 2130838052;
    public static final int qz_selector_skin_board_attention = 2130838055;
    public static final int qz_selector_skin_board_icon_attention = 2130838056;
    public static final int qz_selector_skin_board_icon_hasattention = 2130838057;
    public static final int qz_shape_progressbar = 2130838059;
    public static final int qzone_player_control_disabled_holo = 2130838060;
    public static final int qzone_player_control_focused_holo = 2130838061;
    public static final int qzone_player_control_normal_holo = 2130838062;
    public static final int qzone_player_control_pressed_holo = 2130838063;
    public static final int qzone_player_control_selector_holo_dark = 2130838064;
    public static final int qzone_player_icon_ab_back_holo_dark = 2130838065;
    public static final int qzone_player_icon_audio_vol = 2130838066;
    public static final int qzone_player_icon_audio_vol_mute = 2130838067;
    public static final int qzone_player_icon_brightness = 2130838068;
    public static final int qzone_player_icon_fullscreen_shrink = 2130838069;
    public static final int qzone_player_icon_fullscreen_stretch = 2130838070;
    public static final int qzone_player_icon_media_pause = 2130838071;
    public static final int qzone_player_icon_media_play = 2130838072;
    public static final int qzone_player_icon_moreoverflow = 2130838073;
    public static final int qzone_player_icon_to_landscape = 2130838074;
    public static final int qzone_player_icon_to_portrait = 2130838075;
    public static final int qzone_player_primary_holo = 2130838076;
    public static final int qzone_player_progress_horizontal_holo_dark = 2130838077;
    public static final int qzone_player_secondary_holo = 2130838078;
    public static final int qzone_player_track_holo_dark = 2130838079;
    public static final int qzone_shape_progressbar = 2130838080;
    public static final int selector_action_sheet_cancel = 2130838084;
    public static final int selector_action_sheet_delete = 2130838085;
    public static final int selector_action_sheet_normal = 2130838086;
    /**
     * Last of the six blank finals in declaration order. Its value 2130838087 comes from the
     * static block and lies between selector_action_sheet_normal (2130838086) and
     * selector_bg_input_tag (2130838088).
     */
    public static final int selector_bg_edit_tag;
    public static final int selector_bg_input_tag = 2130838088;
    public static final int selector_bg_selected_tag = 2130838089;
    public static final int selector_follow_btn = 2130838096;
    public static final int selector_profile_all_tag = 2130838099;
    public static final int selector_profile_tag = 2130838100;
    public static final int selector_tab_icon_explore = 2130838102;
    public static final int selector_tab_icon_feed = 2130838103;
    public static final int selector_tab_icon_message = 2130838104;
    public static final int selector_tab_icon_profile = 2130838105;
    public static final int selector_title_bar_profile_more = 2130838106;
    public static final int selector_title_bar_setting_selector = 2130838107;
    public static final int shadow = 2130838109;
    /**
     * shangija and shangjia, and their _small forms, are four distinct fields: 2130838112,
     * 2130838113, 2130838114 and 2130838115. "shangi" sorts before "shangj", so both shangija
     * fields come first.
     */
    public static final int shangija = 2130838112;
    public static final int shangija_small = 2130838113;
    public static final int shangjia = 2130838114;
    public static final int shangjia_small = 2130838115;
    public static final int shape_board_cover = 2130838116;
    public static final int sketchpad_nopic = 2130838124;
    public static final int skin_alertdiag_btn = 2130838125;
    public static final int skin_alertdiag_btn_all = 2130838126;
    public static final int skin_alertdiag_btn_all_click = 2130838127;
    public static final int skin_alertdiag_btn_bottom_l = 2130838128;
    public static final int skin_alertdiag_btn_bottom_l_click = 2130838129;
    public static final int skin_alertdiag_btn_bottom_r = 2130838130;
    public static final int skin_alertdiag_btn_bottom_r_click = 2130838131;
    public static final int skin_bg_favorites_blankpage = 2130838136;
    public static final int skin_color_background = 2130838138;
    public static final int skin_color_item_bg = 2130838139;
    public static final int skin_drawable_listview_background = 2130838142;
    public static final int skin_drawable_top_line = 2130838143;
    public static final int skin_icon_item_load = 2130838150;
    public static final int skin_selector_dialog_left_btn = 2130838152;
    public static final int skin_selector_dialog_middle_btn = 2130838153;
    public static final int skin_selector_dialog_right_btn = 2130838154;
    public static final int skin_tabbar_btn_popup_other_click = 2130838155;
    public static final int timeline_mask = 2130838157;
    public static final int tin_bar_back = 2130838159;
    public static final int tin_bg_avatar_mask = 2130838160;
    public static final int tin_bg_loding_dialog = 2130838162;
    public static final int tin_bg_publishing_dialog = 2130838172;
    public static final int tin_bg_pushbanner = 2130838173;
    public static final int tin_blank_button_bg = 2130838176;
    public static final int tin_blank_button_bg_pressed = 2130838177;
    public static final int tin_blank_button_bg_selector = 2130838178;
    public static final int tin_icon_dialog_waitting_white = 2130838180;
    public static final int tin_icon_hint = 2130838181;
    public static final int tin_icon_loading = 2130838182;
    public static final int tin_icon_loading_dark = 2130838183;
    public static final int tin_icon_refresh_down = 2130838186;
    public static final int tin_icon_refresh_up = 2130838187;
    public static final int tin_layer_bg_pull_to_refresh = 2130838193;
    public static final int tin_new_verson_holdon = 2130838208;
    public static final int tin_new_verson_update = 2130838209;
    public static final int tin_ptr_loading_anim = 2130838215;
    public static final int tin_ptr_loading_selector = 2130838216;
    public static final int tin_ptr_pull_anim = 2130838217;
    public static final int tin_ptr_release_anim = 2130838218;
    public static final int tin_ptr_release_selector = 2130838219;
    public static final int tin_selector_icon_change = 2130838223;
    public static final int tin_selector_icon_change_pic = 2130838224;
    public static final int tin_selector_icon_delete = 2130838225;
    public static final int tin_selector_icon_edit = 2130838226;
    public static final int tin_selector_icon_loading = 2130838227;
    public static final int tin_selector_skin_bg_favorites_blankpage = 2130838232;
    public static final int tin_selector_skin_icon_logo_normal = 2130838241;
    public static final int tin_shape_oval = 2130838243;
    public static final int tin_shape_progressbar = 2130838244;
    public static final int tin_title_bar_profile_more_normal = 2130838254;
    public static final int tin_title_bar_profile_more_pressed = 2130838255;
    public static final int tin_title_bar_setting_normal = 2130838256;
    public static final int tin_title_bar_setting_pressed = 2130838257;
    /**
     * title sorts after every tin_ field because its third character 't' follows 'n'. Its value
     * 2130838260 continues the rise from tin_title_bar_setting_pressed (2130838257).
     */
    public static final int title = 2130838260;
    public static final int trans = 2130838266;
    public static final int transninty = 2130838267;
    /**
     * The one field whose value breaks the rising order. It is declared last but holds 2130838263,
     * which lies between title (2130838260) and trans (2130838266). Code that treats the fields as
     * sorted by value in declaration order, such as a binary search over them as listed, would
     * miss it.
     */
    public static final int video_time_pic = 2130838263;

    // Assigned here rather than inline, so these are not compile-time constants.
    static {
        // Runs once, during class initialization. That happens on the first read of one of these
        // six fields or on other initializing use of the class, not on reads of the inline
        // constants. Each value fills the gap its name leaves in the sorted sequence: 2130837674
        // sits between color_tab_bar_selector (2130837673) and cursor_black_with_linespacing
        // (2130837675).
        cursor_black = 2130837674;
        // The six assignments are plain literals that do not read one another, so their order
        // inside the block does not change any result.
        icon_add_music_black_close = 2130837820;
        icon_edit_play = 2130837847;
        // Assigned right after icon_edit_play. Its value 2130837849 is two above icon_edit_play's
        // 2130837847, because icon_edit_press at 2130837848 sorts between them.
        icon_edit_stop = 2130837849;
        icon_music = 2130837880;
        // After this line the block ends, and all six blank finals hold their values. As finals
        // they can never change afterwards.
        selector_bg_edit_tag = 2130838087;
    }
}
