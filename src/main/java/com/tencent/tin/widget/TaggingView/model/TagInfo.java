/*
 * Tag model that can be sent as a Parcelable, Serializable or clone. It holds text, position
 * ratios, type, orientation and an extension map of byte arrays. Each new instance and each
 * refresh takes an ID from a static counter, seeded with the current time and incremented under a
 * lock. writeToParcel, readFromParcelable and TagInfoCreator must use the same order: ID, text, x,
 * y, type, orientation, then a Bundle holding the map.
 */
package com.tencent.tin.widget.TaggingView.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.HashMap;

public class TagInfo implements Parcelable, Serializable, Cloneable {
    
	public static final int ORIENTATION_LEFT2RIGH = 111;
	public static final int ORIENTATION_RIGHT2LEFT = 112;
    /**
     * The same string is written out literally in TagInfoCreator, so the two must stay equal.
     */
    private static final String EXTEND_INFO_KEY = "map_extend_info";
    public long mID;
    public String mTagText;
    public float mLocXRatio;
    public float mLocYRatio;
    public HashMap<Integer, byte[]> mExtendInfo = null;
    public int mType = TYPE_MIX;
    public int mOrientation = ORIENTATION_LEFT2RIGH;
    
    public TagInfo() {
        synchronized (mMagicLock) {
            this.mID = ID_MAGIC++;
        }
    }
    
    protected TagInfo(Parcel src) {
        // this() uses up one counter ID, which the parcel's ID then overwrites.
        this();
        readFromParcelable(src);
    }
    
    public String getTagText() {
        return mTagText;
    }

    public String getHintText(){
        return mTagText;
    }

    public String getSearchKey(){
        return mTagText;
    }
    
    private void readFromParcelable(Parcel src) {
        this.mID = src.readLong();
        this.mTagText = src.readString();
        this.mLocXRatio = src.readFloat();
        this.mLocYRatio = src.readFloat();
        this.mType = src.readInt();
        this.mOrientation = src.readInt();
        Bundle bundle = src.readBundle();
        // The cast is unchecked. It gets back whatever map writeToParcel put under this key.
        this.mExtendInfo = (HashMap<Integer, byte[]>) bundle.getSerializable(EXTEND_INFO_KEY);
    }
    
    /**
     * Unmarshalling goes through TagInfoCreator, not through the Parcel constructor.
     */
    public static final Parcelable.Creator<TagInfo> CREATOR = new TagInfoCreator();

    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mID);
        dest.writeString(this.mTagText);
        dest.writeFloat(this.mLocXRatio);
        dest.writeFloat(this.mLocYRatio);
        dest.writeInt(this.mType);
        dest.writeInt(this.mOrientation);
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTEND_INFO_KEY, mExtendInfo);
        dest.writeBundle(bundle);
    }
    
    /**
     * super.clone makes a shallow copy, so the clone keeps the same mID and shares the mExtendInfo
     * map.
     */
    @Override
    public Object clone()
    {
        TagInfo tagInfo = null;
        try
        {
            tagInfo = (TagInfo)super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return tagInfo;
    }
    
    /**
     * Assigns a new ID from the shared counter and resets orientation to left-to-right.
     */
    public void refresh() {
        synchronized (mMagicLock) {
            this.mID = ID_MAGIC++;
        }
        this.mOrientation = ORIENTATION_LEFT2RIGH;
    }
    
    /**
     * This overloads rather than overrides Object.equals, so collections that call equals(Object)
     * do not use it. mTagText must be non-null on this object.
     */
    public boolean equals(TagInfo info){
        return this.mType == info.mType && this.mTagText.equals(info.mTagText);
    }
    
    public static final int TYPE_MIX = 9999;
    public static final int TYPE_COMMUNITY = 12358;     // 社区
    public static final int TYPE_LOC = 12359;           // LBS
    public static final int TYPE_USER = 12360;          // 用户
    public static final int TYPE_WIKI = 12361;          // WIKI标签
    private static final Object mMagicLock = new Object();
    /**
     * Every constructor call and refresh increments this counter.
     */
    public static long ID_MAGIC = System.currentTimeMillis();
}
