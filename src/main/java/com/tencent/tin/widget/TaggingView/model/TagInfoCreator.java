/*
 * Creator that rebuilds a TagInfo by reading fields in the same order that writeToParcel writes
 * them. new TagInfo() takes an ID from the shared counter, and that ID is then replaced by the one
 * read from the parcel.
 */
package com.tencent.tin.widget.TaggingView.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

final class TagInfoCreator implements Parcelable.Creator {
    TagInfoCreator() {
    }

    public Object createFromParcel(Parcel in) {
        return readTagInfo(in);
    }

    /**
     * Returns a TagInfo array of the requested size, as Parcelable unmarshalling requires.
     */
    public Object[] newArray(int size) {
        return createTagInfoArray(size);
    }

    public TagInfo readTagInfo(Parcel in) {
        TagInfo tagInfo = new TagInfo();
        tagInfo.mID = in.readLong();
        tagInfo.mTagText = in.readString();
        tagInfo.mLocXRatio = in.readFloat();
        tagInfo.mLocYRatio = in.readFloat();
        tagInfo.mType = in.readInt();
        tagInfo.mOrientation = in.readInt();

        Bundle bundle = in.readBundle();
        // This key must match TagInfo's EXTEND_INFO_KEY, or the map comes back null.
        tagInfo.mExtendInfo = (HashMap) bundle.getSerializable("map_extend_info");
        return tagInfo;
    }

    public TagInfo[] createTagInfoArray(int size) {
        return new TagInfo[size];
    }
}
