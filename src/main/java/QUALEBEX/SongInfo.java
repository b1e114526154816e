/*
 * Holds a song record in JCE form: name, singer, their numeric ids, play url, an int type and a
 * cover, under tags 0 to 6 in declaration order. writeTo omits null strings but always emits the
 * three numbers, and readFrom reads all seven tags as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SongInfo extends JceStruct {

	public String name = "";
	public String singer = "";
	public long songId = 0;
	public long singerId = 0;
	public String playUrl = "";
	public int type = 0;
	public String cover = "";

	public SongInfo() {
	}

	public SongInfo(String name, String singer, long songId, long singerId,
			String playUrl, int type, String cover) {
		this.name = name;
		this.singer = singer;
		this.songId = songId;
		this.singerId = singerId;
		this.playUrl = playUrl;
		this.type = type;
		this.cover = cover;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != name) {
			_os.write(name, 0);
		}
		if (null != singer) {
			_os.write(singer, 1);
		}
		_os.write(this.songId, 2);
		_os.write(this.singerId, 3);
		if (null != playUrl) {
			_os.write(playUrl, 4);
		}
		_os.write(this.type, 5);
		if (null != cover) {
			_os.write(cover, 6);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.name = _is.readString(0, false);
		this.singer = _is.readString(1, false);
		// For primitives the current field value is passed as the default, so a missing tag leaves
		// the field as it was, for example 0 on a fresh instance.
		this.songId = _is.read(songId, 2, false);
		this.singerId = _is.read(singerId, 3, false);
		this.playUrl = _is.readString(4, false);
		this.type = _is.read(type, 5, false);
		this.cover = _is.readString(6, false);
	}

}
