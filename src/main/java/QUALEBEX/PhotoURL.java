/*
 * Holds one photo URL with its width, its height and an int format code, serialised as a JCE
 * struct under tags 0 to 3; a null url is left out of the stream.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PhotoURL extends JceStruct {

	static int cache_format = 0;

	public String url = "";
	public long width = 0L;
	public long height = 0L;
	public int format = 0;

	public PhotoURL() {
	}

	public PhotoURL(String url, long width, long height, int format) {
		this.url = url;
		this.width = width;
		this.height = height;
		this.format = format;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != url) {
			jos.write(this.url, 0);
		}
		jos.write(this.width, 1);
		jos.write(this.height, 2);
		jos.write(this.format, 3);
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// readString takes no fallback argument, so a missing tag gives whatever readString yields
		// rather than the "" initialiser, unlike the numeric reads.
		this.url = jis.readString(0, false);
		this.width = jis.read(this.width, 1, false);
		this.height = jis.read(this.height, 2, false);
		this.format = jis.read(this.format, 3, false);
	}
}
