// Stand-in for the WNS SDK's account record (com.tencent.wns.data.AccountInfo): who signed in, how,
// and the profile bits the app shows. Serializable so the account stores can keep it.
package com.tencent.wns.data;

import java.io.Serializable;

public class AccountInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private UserId userId;
	private int loginType;
	private String openId;
	private String nameAccount;
	private String nickName;
	private String logo;
	private int gender;
	private long timestamp;
	private String token;

	public AccountInfo() {
	}

	public AccountInfo(UserId userId, int loginType, String openId, String nameAccount, String token) {
		this.userId = userId;
		this.loginType = loginType;
		this.openId = openId;
		this.nameAccount = nameAccount;
		this.token = token;
	}

	public UserId getUserId() {
		return userId;
	}

	public String getUid() {
		return userId == null ? null : userId.uid;
	}

	public int getLoginType() {
		return loginType;
	}

	public String getOpenId() {
		return openId;
	}

	public String getNameAccount() {
		return nameAccount;
	}

	/** The account name: the name account the user signed in with. */
	public String getName() {
		return nameAccount;
	}

	public String getToken() {
		return token;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		return "AccountInfo[" + userId + ", loginType=" + loginType + ", openId=" + openId + ", nameAccount="
				+ nameAccount + ", nickName=" + nickName + ", logo=" + logo + ", gender=" + gender + "]";
	}
}
