/*
 * Upgrade-check request made of common info plus the client type, the current md5, a jailbreak
 * flag byte and the last ignore time, at tags 0 to 4.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 是否要升级
 */
public final class AppUpgradeReq extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_type = 0;
	/**
	 * 通用信息
	 */
	public CommonInfo commonInfo = null;
	/**
	 * 客户端类型
	 */
	public int type = 0;
	/**
	 * 当前版本MD5
	 */
	public String md5 = "";
	/**
	 * 是否越狱
	 */
	public byte isJailbroken = 0;
	/**
	 * 上次忽略的时间
	 */
	public int lastIgnoreTime = 0;

	public AppUpgradeReq() {
	}

	public AppUpgradeReq(CommonInfo commonInfo, int type, String md5,
			byte isJailbroken, int lastIgnoreTime) {
		this.commonInfo = commonInfo;
		this.type = type;
		this.md5 = md5;
		this.isJailbroken = isJailbroken;
		this.lastIgnoreTime = lastIgnoreTime;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		_os.write(type, 1);
		if (null != md5) {
			_os.write(md5, 2);
		}
		// Primitives are written unconditionally; only the object fields commonInfo and md5 can be
		// left out of the stream when null.
		_os.write(isJailbroken, 3);
		_os.write(lastIgnoreTime, 4);
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		type = _is.read(type, 1, false);
		md5 = _is.readString(2, false);
		isJailbroken = _is.read(isJailbroken, 3, false);
		// Each primitive read passes the field's current value as its default, so a missing
		// optional tag keeps whatever the object already held.
		lastIgnoreTime = _is.read(lastIgnoreTime, 4, false);
	}
}
