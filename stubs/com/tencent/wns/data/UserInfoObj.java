// Stand-in for the WNS SDK's user info (com.tencent.wns.data.UserInfoObj): nickname, logo and gender,
// Parcelable and kept in a one-line storage form ("nickname;logo;gender", ';' escaped).
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoObj implements Parcelable {

	public String nickName;
	public String logo;
	public int gender;

	public UserInfoObj() {
	}

	public UserInfoObj(String nickName, String logo, int gender) {
		this.nickName = nickName;
		this.logo = logo;
		this.gender = gender;
	}

	protected UserInfoObj(Parcel in) {
		nickName = in.readString();
		logo = in.readString();
		gender = in.readInt();
	}

	public String toStorageString() {
		return escape(nickName) + ";" + escape(logo) + ";" + gender;
	}

	/** Reads the form toStorageString writes; null when it does not parse. */
	public static UserInfoObj parse(String str) {
		if (str == null) {
			return null;
		}
		String[] parts = str.split(";", -1);
		if (parts.length != 3) {
			return null;
		}
		try {
			return new UserInfoObj(unescape(parts[0]), unescape(parts[1]), Integer.parseInt(parts[2]));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The older form held only a nickname. */
	public static UserInfoObj parseLegacy(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}
		UserInfoObj obj = parse(str);
		return obj != null ? obj : new UserInfoObj(str, null, 0);
	}

	private static String escape(String s) {
		return s == null ? "" : s.replace("%", "%25").replace(";", "%3B");
	}

	private static String unescape(String s) {
		return s.length() == 0 ? null : s.replace("%3B", ";").replace("%25", "%");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(nickName);
		dest.writeString(logo);
		dest.writeInt(gender);
	}

	public static final Creator<UserInfoObj> CREATOR = new Creator<UserInfoObj>() {
		@Override
		public UserInfoObj createFromParcel(Parcel in) {
			return new UserInfoObj(in);
		}

		@Override
		public UserInfoObj[] newArray(int size) {
			return new UserInfoObj[size];
		}
	};

	@Override
	public String toString() {
		return "UserInfoObj[" + toStorageString() + "]";
	}
}
