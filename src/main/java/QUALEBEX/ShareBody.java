/*
 * Holds a title and description pair, the value type of Share's map, written as JCE strings under
 * tags 0 and 1. A null string is skipped on write, and both tags are optional on read.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareBody extends JceStruct {

	public String title = "";
	public String desc = "";

	public ShareBody() {
	}

	public ShareBody(String title, String desc) {
		this.title = title;
		this.desc = desc;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != title) {
			_os.write(title, 0);
		}
		if (null != desc) {
			_os.write(desc, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.title = _is.readString(0, false);
		this.desc = _is.readString(1, false);
	}

}
