/*
 * Gives one shared instance that reports the Xiaomi flag, which QuirkFlags sets by device
 * detection when that class first loads.
 */
package com.tencent.tin.common.kapalaiadapter;

public class DeviceQuirks {

	DeviceQuirks() {
		
	}

	public static DeviceQuirks getInstance() {
		return DeviceQuirksHolder.INSTANCE;
	}
	
	public boolean isXiaomiQuirk() {
		return QuirkFlags.xiaomiQuirk;
	}
}
