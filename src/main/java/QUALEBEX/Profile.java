/*
 * Holds a user's public profile as a JCE struct of seventeen fields: identity and display strings,
 * a tag list, activity counters, byte flags and a role. writeTo emits each field under its tag
 * from 0 to 16 and skips null strings and a null tag list. readFrom decodes the same tags with
 * every one optional, so sparser encodings still parse.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Profile extends JceStruct {

	static int cache_gender = 0;
	/**
	 * Prototype list holding one empty string, so the reader knows that tag 6 holds strings.
	 */
	static java.util.ArrayList<String> cache_tags = new java.util.ArrayList<String>();

	static {
		cache_tags.add("");
	}
	
	static int cache_role = 0;

	public long uid = 0L;
	public String nickname = "";
	public int timestamp = 0;
	public String logo = "";
	public int gender = 0;
	public String desc = "";
	public java.util.ArrayList<String> tags = null;
	public int markNum = 0;
	public int likeNum = 0;
	public int fansNum = 0;
	public int followUserNum = 0;
	/**
	 * Kept as a byte. readFrom passes the byte field itself as the default, which selects the byte
	 * overload of read.
	 */
	public byte hasFollowed = 0;
	public int boardNum = 0;
	public int role = 0;
	public byte isAdmin = 0;
	public int age = 0;
	public String homePage = "";

	public Profile() {
	}

	/**
	 * Assigns each argument to its field by reference with no null checks, so the caller and this
	 * profile share the same tags list.
	 */
	public Profile(long uid, String nickname, int timestamp, String logo, int gender, String desc,
			java.util.ArrayList<String> tags, int markNum, int likeNum, int fansNum, int followUserNum,
			byte hasFollowed, int boardNum, int role, byte isAdmin, int age, String homePage) {
		this.uid = uid;
		this.nickname = nickname;
		this.timestamp = timestamp;
		this.logo = logo;
		this.gender = gender;
		this.desc = desc;
		this.tags = tags;
		this.markNum = markNum;
		this.likeNum = likeNum;
		this.fansNum = fansNum;
		this.followUserNum = followUserNum;
		this.hasFollowed = hasFollowed;
		this.boardNum = boardNum;
		this.role = role;
		this.isAdmin = isAdmin;
		this.age = age;
		this.homePage = homePage;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		jos.write(this.uid, 0);
		if (null != nickname) {
			jos.write(this.nickname, 1);
		}
		jos.write(this.timestamp, 2);
		if (null != logo) {
			jos.write(this.logo, 3);
		}
		jos.write(this.gender, 4);
		if (null != desc) {
			jos.write(this.desc, 5);
		}
		if (null != tags) {
			jos.write(tags, 6);
		}
		jos.write(this.markNum, 7);
		jos.write(this.likeNum, 8);
		jos.write(this.fansNum, 9);
		jos.write(this.followUserNum, 10);
		jos.write(this.hasFollowed, 11);
		jos.write(this.boardNum, 12);
		jos.write(this.role, 13);
		jos.write(this.isAdmin, 14);
		jos.write(this.age, 15);
		if (null != homePage) {
			jos.write(this.homePage, 16);
		}

	}

	@Override
	public void readFrom(JceInputStream jis) {
		// Each numeric read passes the field's current value as the fallback. Decoding into a
		// fresh Profile therefore leaves 0 for any missing tag, while decoding into a reused
		// object keeps its old value.
		this.uid = jis.read(this.uid, 0, false);
		this.nickname = jis.readString(1, false);
		this.timestamp = jis.read(this.timestamp, 2, false);
		this.logo = jis.readString(3, false);
		this.gender = jis.read(this.gender, 4, false);
		this.desc = jis.readString(5, false);
		this.tags = jis.read(cache_tags, 6, false);
		this.markNum = jis.read(this.markNum, 7, false);
		this.likeNum = jis.read(this.likeNum, 8, false);
		this.fansNum = jis.read(this.fansNum, 9, false);
		this.followUserNum = jis.read(this.followUserNum, 10, false);
		this.hasFollowed = jis.read(this.hasFollowed, 11, false);
		this.boardNum = jis.read(this.boardNum, 12, false);
		this.role = jis.read(this.role, 13, false);
		this.isAdmin = jis.read(this.isAdmin, 14, false);
		this.age = jis.read(this.age, 15, false);
		this.homePage = jis.readString(16, false);
	}

}
