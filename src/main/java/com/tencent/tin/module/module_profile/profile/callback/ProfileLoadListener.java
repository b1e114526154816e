/*
 * Declares no methods, so it can only serve as a marker type.
 */
package com.tencent.tin.module.module_profile.profile.callback;

public abstract interface ProfileLoadListener {
	
}
