/*
 * Encodes a share payload in JCE form: url, image url, a map from integer keys to ShareBody
 * title/description pairs, and a Photo, under tags 0 to 3. writeTo skips any null field and
 * readFrom reads every tag as optional, so a partial message still decodes.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class Share extends JceStruct {

	public String url = "";
	public String imageUrl = "";
	public Map<Integer, ShareBody> shareBodyMap = null;
	public Photo photo = null;

	public Share() {
	}

	public Share(String url, String imageUrl,
			Map<Integer, ShareBody> shareBodyMap, Photo photo) {
		this.url = url;
		this.imageUrl = imageUrl;
		this.shareBodyMap = shareBodyMap;
		this.photo = photo;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != url) {
			_os.write(url, 0);
		}
		if (null != imageUrl) {
			_os.write(imageUrl, 1);
		}
		if (null != shareBodyMap) {
			_os.write(shareBodyMap, 2);
		}
		if (null != photo) {
			_os.write(photo, 3);
		}
	}

	/**
	 * Generic types are erased at runtime, so this one-entry map (key 0, empty ShareBody) shows
	 * the reader the key and value types to decode for tag 2. Its entry serves only as a type
	 * sample.
	 */
	static Map<Integer, ShareBody> cache_shareBodyMap = new HashMap<Integer, ShareBody>();
	static {
		ShareBody V = new ShareBody();
		Integer K = 0;
		cache_shareBodyMap.put(K, V);
	}
	static Photo cache_photo = new Photo();

	public void readFrom(JceInputStream _is) {
		this.url = _is.readString(0, false);
		this.imageUrl = _is.readString(1, false);
		this.shareBodyMap = _is.read(cache_shareBodyMap, 2, false);
		this.photo = _is.read(cache_photo, 3, false);
	}

}
