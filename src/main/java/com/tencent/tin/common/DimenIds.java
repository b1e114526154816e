/*
 * Holds five dimension-named int constants; each is a compile-time constant, so code that reads
 * one compiles the number in directly.
 */
package com.tencent.tin.common;

public final class DimenIds {

	public static final int sub_text_size = 0x7f0b0004;
	public static final int main_text_size = 0x7f0b0003;

	public static final int abc_max_action_buttons = 0x7f0b0000;
	public static final int abc_config_activityDefaultDur = 0x7f0b0001;
	public static final int abc_config_activityShortDur = 0x7f0b0002;

}
