/*
 * Holds a fixed table of int identifiers, one per named layout, with no methods and no instance
 * state, so it is only read through its static fields. Some fields get their value in the
 * declaration and the rest in the static block below, and every value is distinct.
 */
package android.support.v7.a;

public final class LayoutIds {
    /**
     * Fields declared without a value are blank finals. Java requires the static block to assign
     * each exactly once, and since they are not compile-time constants, other classes read them
     * from this class at run time instead of copying the number in.
     */
    public static final int abc_action_bar_title_item;
    /**
     * Fields initialized in their declaration are constant expressions, so the compiler copies the
     * number into every class that uses it; after changing one, those users must be recompiled to
     * see it.
     */
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_material = 2130903049;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2130903057;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2130903063;
    public static final int abc_simple_dropdown_hint = 2130903064;
    /**
     * These four values lie past the run from 2130903040 to 2130903064 that the fields above fill,
     * one value each.
     */
    public static final int select_dialog_item_material = 2130903138;
    public static final int select_dialog_multichoice_material = 2130903139;
    public static final int select_dialog_singlechoice_material = 2130903140;
    public static final int support_simple_spinner_dropdown_item = 2130903142;

    static {
        // The assignments run once, when the class is initialized. Their order does not matter
        // because none reads another field, and dropping one leaves its final unassigned, which
        // fails compilation.
        abc_activity_chooser_view = 2130903047;
        abc_activity_chooser_view_list_item = 2130903048;
        abc_search_view = 2130903062;
        abc_search_dropdown_item_icons_2line = 2130903061;
        abc_expanded_menu_layout = 2130903051;
        abc_list_menu_item_layout = 2130903054;
        abc_list_menu_item_checkbox = 2130903052;
        abc_list_menu_item_icon = 2130903053;
        abc_list_menu_item_radio = 2130903055;
        abc_popup_menu_item_layout = 2130903056;
        abc_screen_simple = 2130903058;
        abc_screen_simple_overlay_action_mode = 2130903059;
        abc_screen_toolbar = 2130903060;
        abc_action_menu_layout = 2130903044;
        abc_action_menu_item_layout = 2130903043;
        abc_action_bar_title_item = 2130903040;
        abc_action_mode_close_item_material = 2130903046;
        abc_dialog_title_material = 2130903050;
    }
}
