/*
 * Holds a string-to-string cookie map and two byte flags that other messages embed under their own
 * tags. writeTo writes the map under tag 0 only when it is non-null, and always writes the two
 * bytes under tags 1 and 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class CommonInfo extends JceStruct
{
	static Map<String, String> cache_cookie = new HashMap();
	public Map<String, String> cookie = null;

	public byte isRefresh = 0;

	public byte hasMore = 0;

	public CommonInfo()
	{
	}

	public CommonInfo(Map<String, String> cookie, byte isRefresh, byte hasMore)
	{
		this.cookie = cookie;
		this.isRefresh = isRefresh;
		this.hasMore = hasMore;
	}

	public void writeTo(JceOutputStream _os)
	{
		if (null != this.cookie) _os.write(this.cookie, 0); 
		_os.write(this.isRefresh, 1);
		_os.write(this.hasMore, 2);
	}

	public void readFrom(JceInputStream _is)
	{
		this.cookie = ((Map)_is.read(cache_cookie, 0, false));
		this.isRefresh = _is.read(this.isRefresh, 1, false);
		this.hasMore = _is.read(this.hasMore, 2, false);
	}

	static 
	{
		// The map gets one sample entry at class load so that the reader can see its key and value
		// types, which are String and String.
		cache_cookie.put("", "");
	}
}
