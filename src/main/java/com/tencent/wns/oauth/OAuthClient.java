/*
 * Stores one OAuth login record (user id, tokens, app id, enabled flag, error code and user info)
 * and converts it to and from a pipe-separated text form. toString writes eight fields ending with
 * the schema mark 1, toLogString writes the same layout with the token reduced to a summary, and
 * parse reads a pre-split field array back, picking the subclass from the error code.
 */
package com.tencent.wns.oauth;

import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.log.WnsLog;
import com.tencent.wns.oauth.variant.OAuthClientVariant;

public abstract class OAuthClient {

	public OAuthToken accessToken;
	public OAuthToken sessionToken;

	public UserId userId;

	/**
	 * Transient, so Java serialization skips it; the text form carries it as field 6 instead.
	 */
	public transient UserInfoObj userInfo;

	public String appId;

	public String scope;

	public boolean enabled;

	public int errorCode;

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public OAuthClient(String appId, UserId userId, OAuthToken accessToken,
			boolean enabled) {
		this(userId, null, accessToken, appId, null, enabled);
	}

	public OAuthClient(UserId userId, OAuthToken sessionToken, OAuthToken accessToken,
			String appId, String scope, boolean enabled) {
		this.userId = userId;
		this.sessionToken = sessionToken;
		this.accessToken = accessToken;
		this.appId = appId;
		this.scope = scope;
		this.enabled = enabled;
	}

	public OAuthClient() {
	}

	public OAuthToken getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(OAuthToken accessToken) {
		this.accessToken = accessToken;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * Yields 0 here and null from getAccountName when no UserId is set; the setters below create
	 * one on demand.
	 */
	public long getUin() {
		return userId != null ? userId.uin : 0;
	}

	public void setAccountName(String accountName) {
		if (userId == null)
			userId = new UserId();

		this.userId.accountName = accountName;
	}

	public void setUin(long uin) {
		if (userId == null)
			userId = new UserId();

		this.userId.uin = uin;
	}

	public UserId getUserId() {
		return userId;
	}

	public void setUserId(UserId userId) {
		this.userId = userId;
	}

	public String getAccountName() {
		return userId != null ? userId.accountName : null;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(errorCode).append("|");
		sb.append(getAccountName()).append("|");
		sb.append(getUin()).append("|");
		sb.append(getAppId()).append("|");
		sb.append(accessToken == null ? "" : accessToken.toString()).append(
				"|");
		sb.append(isEnabled()).append("|");
		sb.append(userInfo == null ? "" : userInfo.toStorageString()).append("|");
		sb.append(1);

		return sb.toString();
	}

	public String toLogString() {
		StringBuilder sb = new StringBuilder();
		sb.append(errorCode).append("|");
		sb.append(getAccountName()).append("|");
		sb.append(getUin()).append("|");
		sb.append(getAppId()).append("|");
		// Writes the value's length instead of the token value, so token "abc#100#200" logs as
		// "3#100#200".
		sb.append(accessToken == null ? "" : accessToken.getSummary()).append(
				"|");
		sb.append(isEnabled()).append("|");
		sb.append(userInfo == null ? "" : userInfo.toStorageString()).append("|");
		sb.append(1);

		return sb.toString();
	}

	/**
	 * Expects fields in toString order; for example "0|a|123|x|t#100#200|true||1" split on "|"
	 * gives mark 1 and an enabled OAuthClientExt for uin 123 with app id x.
	 */
	public static OAuthClient parse(String[] resultList) {
		boolean isSchemaVersionUpEnabled = true;

		OAuthClient oAuthClient = null;

		if (resultList != null) {
			// The last field holds the schema version; -1 means the legacy layout
			String schMarkV3 = resultList[resultList.length - 1];
			// A last field that is not an integer, such as legacy user info text, leaves schMark
			// at -1.
			int schMark = -1;

			try {
				schMark = Integer.parseInt(schMarkV3);
			} catch (NumberFormatException ex) {
				schMark = -1;
			}

			int minResultNum = 7;

			// Legacy records need at least seven fields; a marked record of any length enters, and
			// too few fields then make an index lookup throw, which the catch turns into a null
			// result.
			if (schMark != -1 || resultList.length >= minResultNum) {
				// Any mark above the 1 that toString writes yields null.
				if(schMark>1)
					return null;
				try {
					int errorCode = Integer.parseInt(resultList[0].trim());

					OAuthClient client = null;
					// Error codes 1 and 3 build OAuthClientVariant; every other code builds
					// OAuthClientExt.
					switch (errorCode) {
					case 1:
					case 3:
						client = new OAuthClientVariant();
						break;
					default:
						client = new OAuthClientExt();
						break;
					}

					client.setErrorCode(errorCode);
					client.setAccountName(resultList[1].trim());
					client.setUin(Long.parseLong(resultList[2].trim()));
					client.setAppId(resultList[3].trim());
					client.setAccessToken(new OAuthToken(resultList[4].trim()));
					// isSchemaVersionUpEnabled is always true here, so only the exact string
					// "true" enables the client.
					client.setEnabled(resultList[5]
							.equals(isSchemaVersionUpEnabled ? "true" : "1"));

					// Legacy records fall back to an empty UserInfoObj when parseLegacy returns
					// null; marked records take UserInfoObj.parse's result as is.
					if (schMark == -1) {
						UserInfoObj userInfoObj = UserInfoObj
								.parseLegacy(resultList[6]);
						if (userInfoObj == null)
							userInfoObj = new UserInfoObj();

						client.setUserInfo(userInfoObj);
					} else {
						client.setUserInfo(UserInfoObj.parse(resultList[6]));
					}
					oAuthClient = client;
				} catch (Exception ex) {
					WnsLog.info("OAuthClient", "clientFactory failed", ex);
				}
			}
		}

		return oAuthClient;
	}

	public void setUserInfo(UserInfoObj userInfo) {
		this.userInfo = userInfo;
	}

}
