/*
 * Lazily created singleton whose data lives in the static profile field, shared by every caller.
 */
package com.tencent.tin.service.profile;

import QUALEBEX.Profile;

public class ProfileHolder {

	private static ProfileHolder instance = null;
	
	public static ProfileHolder getInstance(){
		if (instance == null) {
			instance = new ProfileHolder();
		}
		return instance;
		
	}
	
	public static Profile profile = new Profile();
	
}
