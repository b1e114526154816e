/*
 * Holds a story topic in JCE form: id, title, description, a Photo cover and two int counts under
 * tags 0 to 5. writeTo skips null strings and a null cover, and readFrom reads each tag as
 * optional, keeping the current values for absent counts.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StoryTopic extends JceStruct {

	public String topicId = "";
	public String title = "";
	public String desc = "";
	public Photo cover = null;
	public int storyNum = 0;
	public int viewNum = 0;

	public StoryTopic() {
	}

	public StoryTopic(String topicId, String title, String desc, Photo cover,
			int storyNum, int viewNum) {
		this.topicId = topicId;
		this.title = title;
		this.desc = desc;
		this.cover = cover;
		this.storyNum = storyNum;
		this.viewNum = viewNum;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != topicId) {
			_os.write(topicId, 0);
		}
		if (null != title) {
			_os.write(title, 1);
		}
		if (null != desc) {
			_os.write(desc, 2);
		}
		if (null != cover) {
			_os.write(cover, 3);
		}
		_os.write(this.storyNum, 4);
		_os.write(this.viewNum, 5);
	}

	/**
	 * Sample Photo that tells the reader which struct type sits at tag 3.
	 */
	static Photo cache_cover = new Photo();

	/**
	 * Reads go in ascending tag order, matching writeTo, because the JCE reader moves forward
	 * through the buffer looking for each tag.
	 */
	public void readFrom(JceInputStream _is) {
		this.topicId = _is.readString(0, false);
		this.title = _is.readString(1, false);
		this.desc = _is.readString(2, false);
		this.cover = _is.read(cache_cover, 3, false);
		this.storyNum = _is.read(storyNum, 4, false);
		this.viewNum = _is.read(viewNum, 5, false);
	}

}
