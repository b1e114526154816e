/*
 * Holds named int constants and nothing else, written in hex, with values rising by one per
 * declaration in name order.
 */
package com.tencent.tin.module.drawable;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant copied
 * into the classes that read it; a changed value reaches them only after they are recompiled.
 */
public final class AnimRes {

	/**
	 * The run starts here at 0x7f040000 and climbs by one for each later name without a gap.
	 */
	public static final int abc_fade_in=0x7f040000;

	public static final int abc_fade_out=0x7f040001;

	public static final int abc_grow_fade_in_from_bottom=0x7f040002;

	public static final int abc_popup_enter=0x7f040003;

	public static final int abc_popup_exit=0x7f040004;

	public static final int abc_shrink_fade_out_from_bottom=0x7f040005;

	public static final int abc_slide_in_bottom=0x7f040006;

	public static final int abc_slide_in_top=0x7f040007;

	public static final int abc_slide_out_bottom=0x7f040008;

	public static final int abc_slide_out_top=0x7f040009;

	public static final int activity_fade_in=0x7f04000a;

	public static final int activity_fade_out=0x7f04000b;

	public static final int anim_popup_exit=0x7f04000c;

	public static final int anim_popup_feed_action_more_enter=0x7f04000d;

	public static final int anim_popup_feed_action_more_exit=0x7f04000e;

	public static final int anim_popup_show=0x7f04000f;

	public static final int qz_comm_alpha_slide_in_from_bottom_short=0x7f040010;

	public static final int slide_in_from_bottom=0x7f040011;

	public static final int slide_in_from_top=0x7f040012;

	public static final int slide_out_to_bottom=0x7f040013;

	public static final int slide_out_to_top=0x7f040014;

	public static final int tin_comm_bottom_in=0x7f040015;

	public static final int tin_comm_dialog_loading=0x7f040016;

	public static final int tin_comm_fade_in=0x7f040017;

	public static final int tin_comm_fade_out=0x7f040018;

	public static final int tin_comm_rotate=0x7f040019;

	public static final int tin_comm_scale_in=0x7f04001a;

	public static final int tin_comm_scale_out=0x7f04001b;

	public static final int tin_comm_slide_in_from_bottom=0x7f04001c;

	public static final int tin_comm_slide_in_from_left=0x7f04001d;

	public static final int tin_comm_slide_in_from_right=0x7f04001e;

	public static final int tin_comm_slide_out_to_left=0x7f04001f;

	public static final int tin_comm_slide_out_to_right=0x7f040020;

	public static final int tin_comm_slide_out_to_top=0x7f040021;

	/**
	 * The 35th entry ends the run at 0x7f040022, which is 0x7f040000 plus 34.
	 */
	public static final int tin_widget_loading=0x7f040022;
}
