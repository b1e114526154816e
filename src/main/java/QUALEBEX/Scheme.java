/*
 * Holds four strings, an app id plus scheme, store and web URLs, as a JCE struct under tags 0 to
 * 3. Each string is written only when non-null and is read back as optional with readString.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Scheme extends JceStruct {

	public String appID = "";
	public String schemeURL = "";
	public String storeURL = "";
	public String webURL = "";

	public Scheme() {
	}

	public Scheme(String appID, String schemeURL, String storeURL, String webURL) {
		this.appID = appID;
		this.schemeURL = schemeURL;
		this.storeURL = storeURL;
		this.webURL = webURL;
	}

	@Override
	public void writeTo(JceOutputStream jos) {
		if (null != appID) {
			jos.write(this.appID, 0);
		}
		if (null != schemeURL) {
			jos.write(this.schemeURL, 1);
		}
		if (null != storeURL) {
			jos.write(this.storeURL, 2);
		}
		if (null != webURL) {
			jos.write(this.webURL, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream jis) {
		// A missing tag gives whatever readString yields, not the "" initialisers, because
		// readString takes no default.
		this.appID = jis.readString(0, false);
		this.schemeURL = jis.readString(1, false);
		this.storeURL = jis.readString(2, false);
		this.webURL = jis.readString(3, false);
	}
}
