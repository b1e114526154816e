/*
 * Action is a tagged record of an int type and an optional Scheme. writeTo and readFrom must use
 * the same tags, 0 for type and 1 for scheme, so that a peer decodes what was encoded.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Banner中看的，分享，横幅的action
 */
public final class Action extends JceStruct {

	static int cache_type = 0;
	static Scheme cache_scheme = new Scheme();
	/**
	 * 类型，解释见ActionType.java
	 */
	public int type = 0;
	public Scheme scheme = null;

	public Action() {
	}

	public Action(int type, Scheme scheme) {
		this.type = type;
		this.scheme = scheme;
	}

	public void writeTo(JceOutputStream _os) {
		_os.write(type, 0);
		if (null != scheme) {
			_os.write(scheme, 1);
		}
	}

	public void readFrom(JceInputStream _is) {
		type = _is.read(type, 0, false);
		scheme = _is.read(cache_scheme, 1, false);
	}
}
