/*
 * Holds one device gallery album: its id, name, cover path, cover taken time and image count, and
 * moves it through Android Parcels. writeToParcel and the Parcel constructor use the same field
 * order, and CREATOR builds instances through that constructor. unmarshal decodes a Base64 string
 * into a Parcel and reads a BucketInfo back, returning null on any failure.
 */
package com.tencent.tin.module.photo_selector.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.utils.Base64;

/**
 * 设备图库相册选择信息
 */
public class BucketInfo implements Parcelable {
    private String bucketId;
    private String bucketName;	//相册名
    private String coverPath;	//封面图路径
    private long coverTime;	//封面图拍摄时间
    private long imageCount;	//相册中的图片数量

    public BucketInfo(String bucketId, String bucketName) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;

        // The count starts at 1 instead of 0; setImageCount replaces it.
        this.imageCount = 1;
    }

    public void setCover(String path, long time) {
        this.coverPath = path;
        this.coverTime = time;
    }

    public void setImageCount(long count) {
        if (count < 0) {
            count = 0;
        }

        this.imageCount = count;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getCoverTime() {
        return coverTime;
    }

    public long getImageCount() {
        return imageCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Two buckets are equal when their ids compare equal; instanceof already rejects null.
        return o != null && o instanceof BucketInfo && this.compareById((BucketInfo)o) == 0;
    }

    @Override
    public int hashCode() {
        return bucketName.hashCode();
    }

    /**
     * Orders buckets lexicographically by id. A null id on either side throws
     * NullPointerException.
     */
    public int compareById(BucketInfo another) {
        return this.bucketId.compareTo(another.bucketId);
    }

    BucketInfo(Parcel in) {
        bucketId = in.readString();
        bucketName = in.readString();
        coverPath = in.readString();
        coverTime = in.readLong();
        imageCount = in.readLong();
    }

    public static BucketInfo unmarshal(String data) {
        Parcel parcel = null;
        try {
            byte[] buff = Base64.decode(data.getBytes(), 0);
            parcel = Parcel.obtain();
            parcel.unmarshall(buff, 0, buff.length);
            parcel.setDataPosition(0);

            // readValue expects data written with Parcel.writeValue, which stores a type tag and
            // class name ahead of the fields.
            BucketInfo bucketInfo = (BucketInfo)parcel.readValue(BucketInfo.class.getClassLoader());

            return bucketInfo;
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on success and failure alike, returning the obtained Parcel to its pool.
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bucketId);
        dest.writeString(bucketName);
        dest.writeString(coverPath);
        dest.writeLong(coverTime);
        dest.writeLong(imageCount);
    }

    public static final Parcelable.Creator<BucketInfo> CREATOR = new BucketInfoCreator();
}
