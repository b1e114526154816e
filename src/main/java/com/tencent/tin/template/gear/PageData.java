/*
 * Holds one template page's type, style id and component data, and serializes them by hand.
 * Component data sits in two nested sparse arrays, keyed by element type and then editable tag,
 * and getDataByTypeAndTag reaches them. PhotoData writes its photo, clip rect, grid size and
 * optional video field by field, with the PI sentinel marking an absent part. mBoundIndex is not
 * serialized, so a page that has been read keeps the empty map from the constructor.
 */
package com.tencent.tin.template.gear;

import QUALEBEX.Component;
import QUALEBEX.Photo;
import QUALEBEX.PhotoURL;
import QUALEBEX.Rect;
import QUALEBEX.Video;

import com.tencent.tin.common.collections.SerializableSparseArray;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PageData implements Externalizable {
    private static final long serialVersionUID = -3046828522266864342L;
    public byte mType;
    public int mStyleID;
    public SerializableSparseArray<SerializableSparseArray<ArrayList<ComponentData>>> mElementData;
    // Sentinel written in place of absent video data.
    static final Float PI = new Float(3.1415923f);
    public HashMap<Component, Integer> mBoundIndex;

    /**
     * Never returns null: a missing inner array or list is created and stored first, so the caller
     * gets the live list and adding to it changes this page. For example, asking for type 2, tag 5
     * on a new page stores an empty list under 2 and then 5, and returns that list.
     */
    public ArrayList<PageData.ComponentData> getDataByTypeAndTag(int elementType, int editableTag) {
        SerializableSparseArray<ArrayList<ComponentData>> dataMap = mElementData.get(elementType);
        if (dataMap == null) {
            dataMap = new SerializableSparseArray<ArrayList<ComponentData>>();
            mElementData.put(elementType, dataMap);
        }
        ArrayList<ComponentData> dataList = dataMap.get(editableTag);
        if (dataList == null) {
            dataList = new ArrayList<ComponentData>();
            dataMap.put(editableTag, dataList);
        }
        return dataList;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        mType = in.readByte();
        mStyleID = in.readInt();
        mElementData = (SerializableSparseArray<SerializableSparseArray<ArrayList<ComponentData>>>) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(mType);
        out.writeInt(mStyleID);
        out.writeObject(mElementData);
    }

    public static class ComponentData implements Externalizable {
        public boolean mIsOrigin = false;
        public Object mData;

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            mIsOrigin = in.readBoolean();
            mData = in.readObject();
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // mData is written with writeObject, so it must be Serializable or Externalizable when
            // written.
            out.writeBoolean(mIsOrigin);
            out.writeObject(mData);
        }
    }

    public static class PhotoData implements Externalizable {
        public Photo mPhoto;
        public Rect mClipRect;
        public int mRowCount;
        public int mColumnCount;
        public Video mVideo;
        public int mMediaType;

        @Override
        public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
            // Starts from a fresh Photo with an empty url map, so when the sentinel is read in
            // place of the photo id, mPhoto has no urls and mClipRect stays null.
            mPhoto = new Photo();
            mPhoto.urls = new HashMap<Integer, PhotoURL>();
            Object obj = in.readObject();
            // The first object is either the sentinel, meaning no photo fields follow, or the
            // photo id followed by url, size, format, background color, exif map and clip rect.
            if (obj != null && obj.equals(PI)) {
            } else {
                mPhoto.pid = (String) obj;
                PhotoURL url = new PhotoURL();
                mPhoto.urls.put(1, url);
                url.url = (String) in.readObject();
                url.width = in.readLong();
                url.height = in.readLong();
                url.format = in.readInt();
                mPhoto.bgColor = in.readLong();
                mPhoto.exif = (Map) in.readObject();

                mClipRect = new Rect();
                mClipRect.x = in.readFloat();
                mClipRect.y = in.readFloat();
                mClipRect.width = in.readFloat();
                mClipRect.height = in.readFloat();
            }

            mRowCount = in.readInt();
            mColumnCount = in.readInt();

            mVideo = new Video();
            // The same sentinel check applies to the video: a non-sentinel object is the video
            // url, followed by width, height and duration.
            obj = in.readObject();
            if (obj != null && obj.equals(PI)) {
            } else {
                mVideo.videoUrl = (String) obj;
                mVideo.videoWidth = in.readFloat();
                mVideo.videoHeight = in.readFloat();
                mVideo.duration = in.readInt();
            }
            mMediaType = in.readInt();
        }

        @Override
        public void writeExternal(ObjectOutput out) throws IOException {
            // Requires mPhoto, its url under key 1 and mClipRect to be non-null; otherwise a
            // NullPointerException is thrown.
            out.writeObject(mPhoto.pid);
            PhotoURL url = mPhoto.urls.get(1);
            out.writeObject(url.url);
            out.writeLong(url.width);
            out.writeLong(url.height);
            out.writeInt(url.format);
            out.writeLong(mPhoto.bgColor);
            out.writeObject(mPhoto.exif);
            out.writeFloat(mClipRect.x);
            out.writeFloat(mClipRect.y);
            out.writeFloat(mClipRect.width);
            out.writeFloat(mClipRect.height);
            out.writeInt(mRowCount);
            out.writeInt(mColumnCount);
            // Only media type 1 writes video fields. Any other type writes the sentinel, which
            // readExternal detects with equals and then leaves mVideo empty.
            if (mMediaType == 1) {
                out.writeObject(mVideo.videoUrl);
                out.writeFloat(mVideo.videoWidth);
                out.writeFloat(mVideo.videoHeight);
                out.writeInt(mVideo.duration);
            } else {
                out.writeObject(PI);
            }
            out.writeInt(mMediaType);
        }
    }

    public PageData() {
        mElementData = new SerializableSparseArray<SerializableSparseArray<ArrayList<ComponentData>>>();
        mBoundIndex = new HashMap<Component, Integer>();
    }
}
