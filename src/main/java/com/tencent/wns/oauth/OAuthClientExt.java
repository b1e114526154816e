/*
 * Adds a small name-to-object map of extra values to OAuthClient; parse builds this subclass for
 * every error code other than 1 and 3.
 */
package com.tencent.wns.oauth;

import com.tencent.wns.data.UserId;

import java.util.HashMap;
import java.util.Map;

public class OAuthClientExt extends OAuthClient {
	private Map<String, Object> extras = null;

	public OAuthClientExt() {
		this.extras = new HashMap<String, Object>(2);
	}

	public OAuthClientExt(String appId, UserId userId, OAuthToken accessToken,
			boolean isLoggedIn) {
		super(appId, userId, accessToken, isLoggedIn);
		this.extras = new HashMap<String, Object>(2);
	}

	public void putExtra(String name, Object value) {
		// Both constructors create the map; a missing name reads back as null.
		this.extras.put(name, value);
	}

	public Object getExtra(String name) {
		return this.extras.get(name);
	}
}
