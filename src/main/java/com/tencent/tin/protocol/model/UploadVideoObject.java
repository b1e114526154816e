/*
 * Carries the metadata for one video upload (title, description, category, size, duration, vid,
 * source type and frame size) on top of the local path held by UploadObject, and moves it across
 * Android Parcels. The parcel constructor reads these fields in the exact order writeToParcel
 * writes them, after the superclass part, so the two methods must change together.
 */
package com.tencent.tin.protocol.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.upload.model.UploadObject;

public class UploadVideoObject extends UploadObject {
	private int category;
	public int width;
    public int height;
	private String title;
	private String description;
	private long fileSize;
	private long duration;
	private String vid;
	private int sourceType;

	public static final Parcelable.Creator<UploadVideoObject> CREATOR = new UploadVideoObjectCreator();
	
	public UploadVideoObject(String localPath, String title, String description, int category, long fileSize, long duration, String vid, int sourceType, int width, int height) {
		super(localPath);
		this.title = title;
		this.description = description;
		this.category = category;
		this.fileSize = fileSize;
		this.duration = duration;
		this.vid = vid;
		this.sourceType = sourceType;
        this.width = width;
        this.height = height;
	}
	
	/**
	 * Reads the superclass state first, then the nine fields in writeToParcel's order. A mismatch
	 * in type or order would shift every later value.
	 */
	public UploadVideoObject(Parcel parcel) {
		super(parcel);
		
		this.category = parcel.readInt();
		this.title = parcel.readString();
		this.description = parcel.readString();
		this.fileSize = parcel.readLong();
		this.duration = parcel.readLong();
		this.vid = parcel.readString();
		this.sourceType = parcel.readInt();
        this.width = parcel.readInt();
        this.height = parcel.readInt();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The superclass part goes first because the parcel constructor calls super(parcel) before
		// reading anything else.
		super.writeToParcel(parcel, flags);

		parcel.writeInt(category);
		parcel.writeString(title);
		parcel.writeString(description);
		parcel.writeLong(fileSize);
		parcel.writeLong(duration);
		parcel.writeString(vid);
		parcel.writeInt(sourceType);
        parcel.writeInt(width);
        parcel.writeInt(height);
	}

	public int getCategory() {
		return category;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public long getFileSize() {
		return fileSize;
	}

	public long getDuration() {
		return duration;
	}

	public String getVid() {
		return vid;
	}
	
	public int getSourceType() {
		return sourceType;
	}
}
