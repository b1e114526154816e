// Stand-in for the upload SDK's local picture (com.tencent.upload.model.LocalImageInfo): a media file
// on the device with its size, dimensions (0 for what is not a picture) and dates; the path
// constructor refuses an empty path or a file that is not there or empty (InvalidImageException).
package com.tencent.upload.model;

import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalImageInfo implements Parcelable {
	protected String path;
	protected long size;
	protected int width;
	protected int height;
	protected String mimeType;
	protected long modifiedTime;
	/** MediaStore media type: 1 picture, 3 video, 0 other. */
	public int mediaType;
	/** When the picture was taken (EXIF), else its file time; -1 until first read. */
	protected long takenTime = -1;

	public LocalImageInfo(String path) throws InvalidImageException {
		if (path == null || path.length() == 0) {
			throw new InvalidImageException("empty path");
		}
		File file = new File(path);
		if (!file.isFile() || file.length() == 0) {
			throw new InvalidImageException("no file at " + path);
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		this.path = path;
		this.size = file.length();
		this.width = Math.max(bounds.outWidth, 0);
		this.height = Math.max(bounds.outHeight, 0);
		this.mimeType = bounds.outMimeType;
		this.modifiedTime = file.lastModified();
		String guessed = URLConnection.guessContentTypeFromName(path);
		if (bounds.outWidth > 0 && bounds.outHeight > 0) {
			this.mediaType = 1;
		} else if (guessed != null && guessed.startsWith("video/")) {
			this.mediaType = 3;
			this.mimeType = guessed;
		}
	}

	protected LocalImageInfo(Parcel in) {
		path = in.readString();
		size = in.readLong();
		width = in.readInt();
		height = in.readInt();
		mimeType = in.readString();
		modifiedTime = in.readLong();
		takenTime = in.readLong();
		mediaType = in.readInt();
	}

	public String getPath() {
		return path;
	}

	/** The key the item is known by: its path. */
	public String getId() {
		return path;
	}

	/** The path as the address images are loaded from. */
	public String getUrl() {
		return path;
	}

	/** Last change of the file, in ms. */
	public long getTimestamp() {
		return modifiedTime;
	}

	/** When the picture was taken (EXIF DateTimeOriginal or DateTime), else the file time, in ms. */
	public long getTakenTime() {
		if (takenTime < 0) {
			long time = modifiedTime;
			try {
				ExifInterface exif = new ExifInterface(path);
				String text = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
				if (text == null) {
					text = exif.getAttribute(ExifInterface.TAG_DATETIME);
				}
				if (text != null) {
					Date date = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(text);
					if (date != null) {
						time = date.getTime();
					}
				}
			} catch (Exception e) {
				time = modifiedTime;
			}
			takenTime = time;
		}
		return takenTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeLong(size);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeString(mimeType);
		dest.writeLong(modifiedTime);
		dest.writeLong(takenTime);
		dest.writeInt(mediaType);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof LocalImageInfo && path != null && path.equals(((LocalImageInfo) o).path);
	}

	@Override
	public int hashCode() {
		return path == null ? 0 : path.hashCode();
	}

	@Override
	public String toString() {
		return "LocalImageInfo[" + path + ", " + width + "x" + height + "]";
	}

	public static class InvalidImageException extends Exception {
		private static final long serialVersionUID = 1L;

		public InvalidImageException(String message) {
			super(message);
		}
	}
}
