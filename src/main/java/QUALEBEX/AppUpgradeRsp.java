/*
 * Upgrade-check reply carrying a result code, version, download and patch locations with their md5
 * values, display text and a free-form String map, at tags 0 to 10. Strings, the map and common
 * info are written only when non-null, while result is always written. readFrom mirrors these
 * tags, and result is the one required field.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 是否要升级
 */
public final class AppUpgradeRsp extends JceStruct {

	static CommonInfo cache_commonInfo = new CommonInfo();
	static int cache_result = 0;
	static Map<String, String> cache_extra_info;
	public CommonInfo commonInfo = null;
	/**
	 * 0：无需升级 1：推荐升级 2：强制升级
	 */
	public int result = 0;
	/**
	 * 最新版本号
	 */
	public String version = "";
	/**
	 * 最新版本地址
	 */
	public String url = "";
	/**
	 * 最新版本文件MD5
	 */
	public String md5 = "";
	/**
	 * патч地址
	 */
	public String patchUrl = "";
	/**
	 * патч的MD5
	 */
	public String patchMd5 = "";
	/**
	 * 标题
	 */
	public String title = "";
	/**
	 * 描述
	 */
	public String description = "";
	/**
	 * 新版本简介url
	 */
	public String introUrl = "";
	/**
	 * 可扩展字段*
	 */
	public Map<String, String> extra_info = null;

	public AppUpgradeRsp() {
	}

	public AppUpgradeRsp(CommonInfo commonInfo, int result, String version,
			String url, String md5, String patchUrl, String patchMd5,
			String title, String description, String introUrl,
			Map<String, String> extra_info) {
		this.commonInfo = commonInfo;
		this.result = result;
		this.version = version;
		this.url = url;
		this.md5 = md5;
		this.patchUrl = patchUrl;
		this.patchMd5 = patchMd5;
		this.title = title;
		this.description = description;
		this.introUrl = introUrl;
		this.extra_info = extra_info;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != commonInfo) {
			_os.write(commonInfo, 0);
		}
		_os.write(result, 1);
		if (null != version) {
			_os.write(version, 2);
		}
		if (null != url) {
			_os.write(url, 3);
		}
		if (null != md5) {
			_os.write(md5, 4);
		}
		if (null != patchUrl) {
			_os.write(patchUrl, 5);
		}
		if (null != patchMd5) {
			_os.write(patchMd5, 6);
		}
		if (null != title) {
			_os.write(title, 7);
		}
		if (null != description) {
			_os.write(description, 8);
		}
		if (null != introUrl) {
			_os.write(introUrl, 9);
		}
		if (null != extra_info) {
			_os.write(extra_info, 10);
		}
	}

	public void readFrom(JceInputStream _is) {
		commonInfo = _is.read(cache_commonInfo, 0, false);
		// This is a required read: a stream lacking tag 1 makes the decode fail instead of falling
		// back to a default, which writeTo avoids by writing result every time.
		result = _is.read(result, 1, true);
		version = _is.readString(2, false);
		url = _is.readString(3, false);
		md5 = _is.readString(4, false);
		patchUrl = _is.readString(5, false);
		patchMd5 = _is.readString(6, false);
		title = _is.readString(7, false);
		description = _is.readString(8, false);
		introUrl = _is.readString(9, false);
		// The stream returns a raw Map, which is cast here to the declared String-to-String type;
		// the prototype map tells the stream the key and value types.
		extra_info = (Map) _is.read(cache_extra_info, 10, false);
	}

	static {
		// The single placeholder entry lets the decoder see a String key and a String value in the
		// prototype; only the types of that entry matter to decoding.
		cache_extra_info = new HashMap();
		String key = "";
		String value = "";
		cache_extra_info.put(key, value);
	}
}
