// Stand-in for the upload SDK's upload item (com.tencent.upload.model.UploadObject): a local file to
// upload, Parcelable; its MD5 is read from the file when first asked for.
package com.tencent.upload.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class UploadObject implements Parcelable {
	protected String filePath;
	protected String md5;

	public UploadObject(String filePath) {
		this.filePath = filePath;
	}

	public UploadObject(Parcel in) {
		this.filePath = in.readString();
		this.md5 = in.readString();
	}

	public String getFilePath() {
		return filePath;
	}

	/** Same as getFilePath. */
	public String getPath() {
		return filePath;
	}

	public String getMd5() {
		if (md5 == null && filePath != null) {
			md5 = fileMd5(new File(filePath));
		}
		return md5;
	}

	static String fileMd5(File file) {
		if (!file.isFile()) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					digest.update(buf, 0, n);
				}
			} finally {
				in.close();
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(filePath);
		dest.writeString(md5);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + filePath + "]";
	}
}
