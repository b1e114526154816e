/*
 * Holds a tag record with counters, a cover Photo, a Photo list, a mask colour, an icon url, an
 * int type, an activity topic id and a jump Action, encoded under JCE tags 0 to 12. writeTo walks
 * the fields in tag order and skips null references. readFrom reads them back in the same order,
 * all optional, using the static cache objects as type samples for the struct and list tags.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class Tag extends JceStruct {

	public String name = "";
	public long tagId = 0;
	public long lastUsedTime = 0;
	public long usedNum = 0;
	public long totalBoard = 0;
	public long viewNum = 0;
	public Photo cover = null;
	public ArrayList<Photo> photoList = null;
	public long maskColor = 0;
	public String iconUrl = "";
	/**
	 * The default type comes from EnumTagType, so a message without tag 10 decoded into a fresh
	 * Tag keeps that value rather than 0.
	 */
	public int tagType = EnumTagType.EnumTagTypeNormal.value();
	public String activityTopicId = "";
	public Action jumpAction = null;

	public Tag() {
	}

	public Tag(String name, long tagId, long lastUsedTime, long usedNum,
			long totalBoard, long viewNum, Photo cover,
			ArrayList<Photo> photoList, long maskColor, String iconUrl,
			int tagType, String activityTopicId, Action jumpAction) {
		this.name = name;
		this.tagId = tagId;
		this.lastUsedTime = lastUsedTime;
		this.usedNum = usedNum;
		this.totalBoard = totalBoard;
		this.viewNum = viewNum;
		this.cover = cover;
		this.photoList = photoList;
		this.maskColor = maskColor;
		this.iconUrl = iconUrl;
		this.tagType = tagType;
		this.activityTopicId = activityTopicId;
		this.jumpAction = jumpAction;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != name) {
			_os.write(name, 0);
		}
		// The five longs at tags 1 to 5 are always written, even as 0, so a reader cannot tell an
		// explicit zero from an unset value.
		_os.write(this.tagId, 1);
		_os.write(this.lastUsedTime, 2);
		_os.write(this.usedNum, 3);
		_os.write(this.totalBoard, 4);
		_os.write(this.viewNum, 5);
		if (null != cover) {
			_os.write(cover, 6);
		}
		if (null != photoList) {
			_os.write(photoList, 7);
		}
		_os.write(this.maskColor, 8);
		if (null != iconUrl) {
			_os.write(iconUrl, 9);
		}
		_os.write(this.tagType, 10);
		if (null != activityTopicId) {
			_os.write(activityTopicId, 11);
		}
		if (null != jumpAction) {
			_os.write(jumpAction, 12);
		}
	}

	static Photo cache_cover = new Photo();
	/**
	 * List sample with one Photo: erasure hides the element type, so the reader takes it from this
	 * element when decoding tag 7.
	 */
	static ArrayList<Photo> cache_photoList = new ArrayList<Photo>();
	static {
		Photo V = new Photo();
		cache_photoList.add(V);
	}
	static int cache_tagType = 0;
	static Action cache_jumpAction = new Action();

	public void readFrom(JceInputStream _is) {
		this.name = _is.readString(0, false);
		this.tagId = _is.read(tagId, 1, false);
		this.lastUsedTime = _is.read(lastUsedTime, 2, false);
		this.usedNum = _is.read(usedNum, 3, false);
		this.totalBoard = _is.read(totalBoard, 4, false);
		this.viewNum = _is.read(viewNum, 5, false);
		this.cover = _is.read(cache_cover, 6, false);
		this.photoList = _is.read(cache_photoList, 7, false);
		this.maskColor = _is.read(maskColor, 8, false);
		this.iconUrl = _is.readString(9, false);
		this.tagType = _is.read(tagType, 10, false);
		this.activityTopicId = _is.readString(11, false);
		this.jumpAction = _is.read(cache_jumpAction, 12, false);
	}

}
