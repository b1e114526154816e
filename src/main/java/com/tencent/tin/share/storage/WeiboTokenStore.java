/*
 * Stores a Weibo OAuth2 token in a private SharedPreferences file (mode 0) and reads it back.
 * saveToken and readToken must keep the same file name and keys for a round trip.
 */
package com.tencent.tin.share.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {

	public static void saveToken(Context context, Oauth2AccessToken paramOauth2AccessToken) {
		if (context != null && paramOauth2AccessToken != null) {
			SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("uid", paramOauth2AccessToken.getUid());
			editor.putString("access_token", paramOauth2AccessToken.getToken());
			editor.putString("refresh_token", paramOauth2AccessToken.getRefreshToken());
			editor.putLong("expires_in", paramOauth2AccessToken.getExpiresTime());
			// commit writes synchronously, so a readToken right after sees the new values.
			editor.commit();
		}
	}

	public static Oauth2AccessToken readToken(Context context) {
		if (context == null)
			return null;
		Oauth2AccessToken paramOauth2AccessToken = new Oauth2AccessToken();
		SharedPreferences sp = context.getSharedPreferences("com_weibo_sdk_android", 0);
		// Missing entries fall back to the defaults given here, so a token object is returned even
		// when nothing was saved; only a null context yields null.
		paramOauth2AccessToken.setUid(sp.getString("uid", ""));
		paramOauth2AccessToken.setToken(sp.getString("access_token", ""));
		paramOauth2AccessToken.setRefreshToken(sp.getString("refresh_token", ""));
		paramOauth2AccessToken.setExpiresTime(sp.getLong("expires_in", 0L));
		return paramOauth2AccessToken;
	}
}
