/*
 * Parcelable description of one song, identified by its type and songId, with title, artist and
 * album kept in a SongInfo2 alongside media ids, quality, size, an error code and a local file
 * path. getValidFilePath resolves that path on demand from the song directory or the song cache.
 * Equality and hashing use only songId and type, so a copy passed through a Parcel still matches
 * the original.
 */
package com.tencent.miniqqmusic.basic.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.miniqqmusic.basic.audio.SongCacheManager;
import com.tencent.miniqqmusic.basic.config.MiniQQMusicConfig;
import com.tencent.miniqqmusic.basic.log.Logger;
import com.tencent.miniqqmusic.basic.util.SongInfo2;
import com.tencent.miniqqmusic.basic.util.SystemUtil;

import java.io.File;

public class SongInfo implements Parcelable {

	/**
	 * Not written to or read from a Parcel, so a copy made through CREATOR always starts with an
	 * empty path.
	 */
	public String path = "";

	private int type; // 歌曲类型
	private long songId; // 歌曲ID
	private int quality; // 歌曲音质
	private String mid; // 歌曲的MID
	private String mediaMid; // 媒体的MID

	private SongInfo2 info = new SongInfo2();
	private String albumName; // 专辑名称
	private String filePath; // 音频文件路径
	public long size = 0;

	private int errorCode; // 错误码
	private int extraFlag;
	private String extra = "";

	public static final Parcelable.Creator<SongInfo> CREATOR = new SongInfoCreator();

	public SongInfo(int type, long songId) {
		this.type = type;
		this.songId = songId;

		mid = "";
		albumName = "";
		mediaMid = "";

		filePath = "";

		errorCode = 0;
		quality = 0;
	}

	public SongInfo(Parcel in) {
		readFromParcel(in);
	}

	public String getPath() {
		return path;
	}
	
	/**
	 * Returns false for both null and an empty string.
	 */
	public boolean hasPath(){
		if(path == null) {
			return false;
		}
			
		return !(path.length() < 1);
	}

	/**
	 * Title and artist go through sanitizeFileName before being stored; album is stored as given.
	 */
	public void setTitle(String title) {
		info.setName(SystemUtil.sanitizeFileName(title));
	}

	public void setArtist(String artist) {
		info.setArtist(SystemUtil.sanitizeFileName(artist));
	}

	public void setAlbum(String album) {
		info.setAlbum(album);
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setAlbumName(String albumName) {
		this.albumName = albumName;
	}

	public void setFilePath(String fileName) {
		this.filePath = fileName;
	}

	/**
	 * The code is stored in every case; only negative codes are logged.
	 */
	public void setError(int error) {
		this.errorCode = error;

		if (error < 0) {
			Logger.info("SongInfo.setError:", "Error:" + error);
		}
	}

	public void setSongId(long songId) {
		this.songId = songId;
	}

	public long getSongId() {
		return this.songId;
	}

	public int getType() {
		return type;
	}

	public String getTitle() {
		return info.getName();
	}

	public String getArtist() {
		return info.getArtist();
	}

	public String getMid() {
		return mid;
	}

	public String getAlbumName() {
		return albumName;
	}

	public String getFilePathRaw() {
		return filePath;
	}

	/**
	 * Type 0 returns the stored path as it is; any other type re-resolves it first.
	 */
	public String getValidFilePath() {
		if (this.getType() != 0) {
			this.initFilePath();
		}
		return this.filePath;
	}

	/**
	 * 初始化文件路径
	 */
	private void initFilePath() {
		// Type 8 looks for a file named by hashing the album name, other types for one built from
		// songId. An existing file replaces filePath; otherwise a non-empty filePath is kept, and
		// only an empty one triggers the SongCacheManager lookup. Any exception is logged and
		// leaves filePath unchanged.
		try {
			File file = null;
			if (this.getType() == 8) {
				file = new File(MiniQQMusicConfig.getSongDirectory() + SystemUtil.hashFileName(this.getAlbumName()));
			} else {
				file = new File(MiniQQMusicConfig.getSongDirectory() + SystemUtil.buildCacheFileName(this.songId));
			}
			if (file.exists()) {
				this.filePath = file.getPath();
			}
			if (null == this.filePath || this.filePath.length() == 0) {
				// 如果本地文件不存在，从缓存里寻找
				String cachePath = SongCacheManager.getCachePath(this);
				File cacheFile = new File(cachePath);
				if (cacheFile != null && cacheFile.exists()) {
					this.filePath = cachePath;
				}
			}
		} catch (Exception e) {
			Logger.error("SongInfo", "initFilePath: " + e.getMessage());
		}
	}
	
	public int getError() {
		return errorCode;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, so adding or moving a field
	 * needs the same change on both sides or every later field is misread. Values go straight into
	 * SongInfo2, bypassing the sanitizing setters.
	 */
	public void readFromParcel(Parcel in) {
		type = in.readInt();
		songId = in.readLong();
		extraFlag = in.readInt();

		info.setName(in.readString());
		info.setArtist(in.readString());
		info.setAlbum(in.readString());
		
		filePath = in.readString();

		quality = in.readInt();
		mid = in.readString();
		albumName = in.readString();
		mediaMid = in.readString();

		errorCode = in.readInt();
		
		size = in.readLong();
		
		extra = in.readString();
	}

	public boolean equals(Object obj) {
		return (obj != null && obj instanceof SongInfo)
				&& (this.songId == ((SongInfo) obj).songId)
				&& (this.type == ((SongInfo) obj).type);
	}

	@Override
	public int hashCode() {
		// songId is cut to int before mixing; for songId 5 and type 1 the result is (5 + 291) * 97
		// + 1 = 28713.
		return (((int) this.songId + 291) * 97 + this.type);
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeLong(songId);
		dest.writeInt(extraFlag);

		dest.writeString(info.getName());
		dest.writeString(info.getArtist());
		dest.writeString(info.getAlbum());
		dest.writeString(filePath);

		dest.writeInt(quality);
		dest.writeString(mid);
		dest.writeString(albumName);
		dest.writeString(mediaMid);

		dest.writeInt(errorCode);
		
		dest.writeLong(size);
		
		// A null extra is written as an empty string.
		dest.writeString(extra == null ? "" : extra);
	}

	public String toString() {
		return new StringBuffer().toString();
	}

	public void setQuality(int quality2) {
		quality = quality2;
	}

}
