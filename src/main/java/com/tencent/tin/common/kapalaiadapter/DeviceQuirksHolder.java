package com.tencent.tin.common.kapalaiadapter;

/**
 * Holds the single {@link DeviceQuirks} instance, created when this class is loaded.
 */
class DeviceQuirksHolder {
	/**
	 * The constructor does no work, so creating this at load time is cheap.
	 */
	public static final DeviceQuirks INSTANCE = new DeviceQuirks();
}
