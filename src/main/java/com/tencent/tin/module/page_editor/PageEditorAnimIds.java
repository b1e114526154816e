/*
 * Maps animation-style names such as fade, slide, scale and rotate to fixed int values. Each field
 * is a compile-time constant, so any class that reads one has the number copied into its own
 * bytecode when it is compiled. If a value here changes, every reader must be recompiled, or it
 * keeps using the old number.
 */
package com.tencent.tin.module.page_editor;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor. Its fields are
 * static, so callers read them by class name without creating an instance.
 */
public final class PageEditorAnimIds {
    public static final int abc_fade_in = 2130968576;
    public static final int abc_fade_out = 2130968577;
    public static final int abc_grow_fade_in_from_bottom = 2130968578;
    public static final int abc_popup_enter = 2130968579;
    public static final int abc_popup_exit = 2130968580;
    public static final int abc_shrink_fade_out_from_bottom = 2130968581;
    public static final int abc_slide_in_bottom = 2130968582;
    public static final int abc_slide_in_top = 2130968583;
    public static final int abc_slide_out_bottom = 2130968584;
    public static final int abc_slide_out_top = 2130968585;
    /**
     * The values skip two numbers here: abc_slide_out_top is 2130968585 and anim_popup_exit is
     * 2130968588. Never derive one constant from another by adding an offset.
     */
    public static final int anim_popup_exit = 2130968588;
    public static final int anim_popup_feed_action_more_enter = 2130968589;
    public static final int anim_popup_feed_action_more_exit = 2130968590;
    public static final int anim_popup_show = 2130968591;
    public static final int qz_comm_alpha_slide_in_from_bottom_short = 2130968592;
    public static final int slide_in_from_bottom = 2130968593;
    public static final int slide_in_from_top = 2130968594;
    public static final int slide_out_to_bottom = 2130968595;
    public static final int slide_out_to_top = 2130968596;
    public static final int tin_comm_bottom_in = 2130968597;
    public static final int tin_comm_dialog_loading = 2130968598;
    public static final int tin_comm_fade_in = 2130968599;
    public static final int tin_comm_fade_out = 2130968600;
    public static final int tin_comm_rotate = 2130968601;
    public static final int tin_comm_scale_in = 2130968602;
    public static final int tin_comm_scale_out = 2130968603;
    public static final int tin_comm_slide_in_from_bottom = 2130968604;
    public static final int tin_comm_slide_in_from_left = 2130968605;
    public static final int tin_comm_slide_in_from_right = 2130968606;
    public static final int tin_comm_slide_out_to_left = 2130968607;
    public static final int tin_comm_slide_out_to_right = 2130968608;
    public static final int tin_comm_slide_out_to_top = 2130968609;
    public static final int tin_widget_loading = 2130968610;
}
