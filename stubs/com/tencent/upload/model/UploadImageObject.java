// Stand-in for the upload SDK's picture item (com.tencent.upload.model.UploadImageObject): g() path,
// h() MD5, a() description; built from a path or from LocalImageInfo.
package com.tencent.upload.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UploadImageObject extends UploadObject {
	private String description;

	public UploadImageObject(String filePath) {
		super(filePath);
	}

	public UploadImageObject(Parcel in) {
		super(in);
		this.description = in.readString();
	}

	/** Path. */
	public String g() {
		return getFilePath();
	}

	/** MD5 of the file. */
	public String h() {
		return getMd5();
	}

	/** Description. */
	public String a() {
		return description;
	}

	public static UploadImageObject fromLocalImage(LocalImageInfo image) {
		return image == null ? null : new UploadImageObject(image.getPath());
	}

	public static ArrayList<UploadImageObject> fromLocalImages(List<? extends LocalImageInfo> images) {
		ArrayList<UploadImageObject> list = new ArrayList<UploadImageObject>();
		if (images != null) {
			for (LocalImageInfo image : images) {
				if (image != null) {
					list.add(fromLocalImage(image));
				}
			}
		}
		return list;
	}

	public static ArrayList<UploadImageObject> a(List<? extends LocalImageInfo> images) {
		return fromLocalImages(images);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(description);
	}

	public static final Parcelable.Creator<UploadImageObject> CREATOR = new Parcelable.Creator<UploadImageObject>() {
		@Override
		public UploadImageObject createFromParcel(Parcel in) {
			return new UploadImageObject(in);
		}

		@Override
		public UploadImageObject[] newArray(int size) {
			return new UploadImageObject[size];
		}
	};
}
