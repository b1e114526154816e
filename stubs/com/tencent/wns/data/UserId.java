// Stand-in for the WNS SDK's user id (com.tencent.wns.data.UserId): numeric uin, account name and uid.
package com.tencent.wns.data;

import java.io.Serializable;

public class UserId implements Serializable {
	private static final long serialVersionUID = 1L;

	public long uin;
	public String accountName;
	public String uid;

	public UserId() {
	}

	public UserId(String uid, long uin) {
		this.uid = uid;
		this.uin = uin;
	}

	@Override
	public String toString() {
		return "UserId[uid=" + uid + ", uin=" + uin + ", accountName=" + accountName + "]";
	}
}
