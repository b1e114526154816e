/*
 * Banner record with an id, a title, a cover Photo, an Action target and two int codes, encoded at
 * tags 0 to 5. The numeric fields are always written, while title, cover and action are skipped
 * when null and read back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 曝光用横幅
 */
public final class Banner extends JceStruct {

	/**
	 * readFrom uses these prototype structs to tell the stream which types to decode at tags 2 and
	 * 3; the decoded Action then reads its own Scheme.
	 */
	static Photo cache_cover = new Photo();
	static Action cache_action = new Action();
	public long bannerId = 0L;
	/**
	 * 横幅标题
	 */
	public String title = "";
	/**
	 * 横幅封面
	 */
	public Photo cover = null;
	/**
	 * 往哪里跳
	 */
	public Action action = null;
	/**
	 * 横幅图片来源,0-运营，1-用户自发的
	 */
	public int bannerResourceId = 0;
	/**
	 * 模式（主题，动态，相册）ActionType.ACTION_TYPE_XXXXXXXXXXXXXXXXXX
	 */
	public int bannerPatternId = 0;

	public Banner() {
	}

	public Banner(long bannerId, String title, Photo cover, Action action,
			int bannerResourceId, int bannerPatternId) {
		this.bannerId = bannerId;
		this.title = title;
		this.cover = cover;
		this.action = action;
		this.bannerResourceId = bannerResourceId;
		this.bannerPatternId = bannerPatternId;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(bannerId, 0);
		if (null != title) {
			_os.write(title, 1);
		}
		if (null != cover) {
			_os.write(cover, 2);
		}
		if (null != action) {
			_os.write(action, 3);
		}
		_os.write(bannerResourceId, 4);
		_os.write(bannerPatternId, 5);
	}

	public void readFrom(JceInputStream _is) {
		bannerId = _is.read(bannerId, 0, false);
		title = _is.readString(1, false);
		cover = _is.read(cache_cover, 2, false);
		action = _is.read(cache_action, 3, false);
		bannerResourceId = _is.read(bannerResourceId, 4, false);
		bannerPatternId = _is.read(bannerPatternId, 5, false);
	}
}
