/*
 * Describes a photo as a JCE struct under tags 0 to 4. It holds an id, a map of URL entries keyed
 * by integer, a background colour, string-to-string exif data and a jump link.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Photo extends JceStruct {

	/**
	 * Each prototype map holds one sample entry so the stream reader can learn which key and value
	 * types to decode; the entry serves only as a type example.
	 */
	static Map<Integer, PhotoURL> cache_urls;
	static {
		cache_urls = new HashMap<Integer, PhotoURL>();
		Integer integer0 = Integer.valueOf(0);
		PhotoURL PhotoURL0 = new PhotoURL();
		cache_urls.put(integer0, PhotoURL0);
	}
	
	static Map<String, String> cache_exif;
	static {
		cache_exif = new HashMap<String, String>();
		String key0 = String.valueOf("");
		String value0 = String.valueOf("");
		cache_exif.put(key0, value0);
	}
	
	static JumpURL cache_jumpUrl = new JumpURL();

	public String pid = "";
	public Map<Integer,PhotoURL> urls = null;
	public long bgColor = 0L;
	public Map<String, String> exif = null;
	public JumpURL jumpUrl = null;

	public Photo() {
	}

	public Photo(String pid, Map<Integer, PhotoURL> urls, long bgColor, Map<String, String> exif, JumpURL jumpUrl) {
		this.pid = pid;
		this.urls = urls;
		this.bgColor = bgColor;
		this.exif = exif;
		this.jumpUrl = jumpUrl;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		// Null reference fields are skipped rather than written. Because readFrom marks every tag
		// optional, fields left out this way decode without error.
		if (null != pid) {
			jos.write(this.pid, 0);
		}
		if (urls != null) {
			jos.write(urls, 1);
		}
		jos.write(this.bgColor, 2);
		if (exif != null) {
			jos.write(exif, 3);
		}
		if (jumpUrl != null) {
			jos.write(jumpUrl, 4);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		this.pid = jis.readString(0, false);
		this.urls = jis.read(cache_urls, 1, false);
		this.bgColor = jis.read(this.bgColor, 2, false);
		this.exif = jis.read(cache_exif, 3, false);
		this.jumpUrl = jis.read(cache_jumpUrl, 4, false);
	}
}
