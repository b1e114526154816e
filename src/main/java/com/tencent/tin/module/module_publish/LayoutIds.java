/*
 * Maps layout names to fixed int values through public static final fields, one per layout, so
 * that other code can refer to a layout by field name instead of a bare number. Most fields get
 * their value inline. Four are declared without a value and receive it in the static initializer
 * at the end of the class, which the Java definite-assignment rules require to set each of them
 * exactly once. Every value is a hex number starting with 0x7f03, and values rise strictly in
 * declaration order, with gaps.
 */
package com.tencent.tin.module.module_publish;

public final class LayoutIds
{
  /**
   * The twenty-five abc_ fields run without a gap from 0x7f030000 to 0x7f030018, so the next
   * value, 0x7f030019, is not used by any field here.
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
   * Blank final: since it has no initializer it is not a constant variable, so it cannot serve as
   * a switch case label, and other classes read it from LayoutIds at run time rather than
   * compiling its number into their own code.
   */
  public static final int activity_publish;
  public static final int activity_select_template;
  public static final int activity_simple_demo = 0x7f030023;
  public static final int blank_view = 0x7f030026;
  public static final int debug_upload_customserver = 0x7f030027;
  public static final int dialog_actionsheet = 0x7f030028;
  public static final int dialog_new_verson_tips = 0x7f030029;
  /**
   * Like the two activity_ blank finals, item_publish and item_template get 0x7f03003b and
   * 0x7f03003d from the static block, which keeps them between dialog_new_verson_tips (0x7f030029)
   * and layout_board_info (0x7f03003f) in the rising order.
   */
  public static final int item_publish;
  public static final int item_template;
  public static final int layout_board_info = 0x7f03003f;
  public static final int layout_exif = 0x7f030041;
  public static final int layout_horrible_editpage = 0x7f030042;
  public static final int layout_horrible_page = 0x7f030043;
  public static final int layout_indicator_bar = 0x7f030044;
  public static final int layout_indicator_bar_white = 0x7f030045;
  public static final int layout_metro_popup = 0x7f030046;
  public static final int layout_noob = 0x7f030047;
  public static final int layout_noob_guide = 0x7f030048;
  public static final int layout_ptr_loading = 0x7f03004a;
  public static final int layout_tag = 0x7f03004c;
  public static final int layout_video_loading = 0x7f03004e;
  public static final int lbs_layout = 0x7f03004f;
  public static final int main = 0x7f030052;
  public static final int network_info = 0x7f030053;
  public static final int pull_to_refresh_divider = 0x7f030058;
  public static final int pull_to_refresh_header = 0x7f030059;
  public static final int qz_grid_menu = 0x7f03005a;
  public static final int qz_grid_menu_item = 0x7f03005b;
  public static final int qz_item_operation_sign_signicon = 0x7f03005c;
  public static final int qz_widget_alertdialog = 0x7f03005d;
  public static final int qzone_player_media_controller = 0x7f03005e;
  public static final int qzone_player_select_streams_list_item = 0x7f03005f;
  public static final int qzone_player_video_view = 0x7f030060;
  public static final int radiopreference = 0x7f030061;
  public static final int select_dialog_item_material = 0x7f030062;
  public static final int select_dialog_multichoice_material = 0x7f030063;
  public static final int select_dialog_singlechoice_material = 0x7f030064;
  public static final int sgv_item_load_more = 0x7f030065;
  public static final int support_simple_spinner_dropdown_item = 0x7f030066;
  public static final int tab_fix_navigation = 0x7f030067;
  public static final int tin_activity_banner = 0x7f030068;
  public static final int tin_debug_mailaddressinput = 0x7f03006e;
  public static final int tin_dialog_comm_publishdialog = 0x7f03006f;
  public static final int tin_dialog_loading = 0x7f030070;
  public static final int tin_grid_menu = 0x7f030081;
  public static final int tin_network_notice_banner = 0x7f030087;
  public static final int tin_pull_loading_layout = 0x7f030088;
  public static final int tin_search_history_item = 0x7f030089;
  public static final int tin_search_history_item_footer = 0x7f03008a;
  public static final int tin_search_nickname_item = 0x7f03008b;
  public static final int tin_search_view = 0x7f03008c;
  public static final int tin_support_post = 0x7f03008e;
  public static final int tin_title_bar_main = 0x7f030092;
  public static final int tin_video_view_activity = 0x7f030093;
  public static final int tin_web_view = 0x7f030097;
  public static final int tin_widget_comm_load_more = 0x7f03009a;
  public static final int tin_widget_default_empty_view = 0x7f03009e;
  /**
   * The step from 0x7f03009e to 0x7f0300cb, 45 values, is the widest gap between neighbouring
   * fields.
   */
  public static final int tin_widget_nodata_empty_view = 0x7f0300cb;
  public static final int view_board_header = 0x7f0300cf;
  public static final int web_view = 0x7f0300d4;

  // Assigned here rather than inline, so these are not compile-time constants.
  static
  {
    // Reading one of these four fields from another class forces LayoutIds to be initialized
    // first, which runs this block; reading an inline field does not, as its number was already
    // compiled into the reader. Dropping or repeating an assignment here makes the class fail to
    // compile.
    activity_publish = 0x7f030020;
    activity_select_template = 0x7f030021;
    item_publish = 0x7f03003b;
    item_template = 0x7f03003d;
  }
}
