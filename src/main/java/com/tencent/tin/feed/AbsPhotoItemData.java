/*
 * Serializable per-photo state: the raw Photo, like, get, offline and exposure flags, plus sparse
 * arrays of PhotoSpec sizes and TextSnipList entries keyed by integer slots.
 */
package com.tencent.tin.feed;

import QUALEBEX.Photo;

import android.util.SparseArray;

import com.tencent.tin.common.collections.SerializableSparseArray;
import com.tencent.tin.widget.TinSingleLineTextView.TextSnipList;

import java.io.Serializable;

public class AbsPhotoItemData implements Serializable {

    public Photo mRawPhoto;

    public boolean mOffline = false;
    public boolean mHasLiked;
    public boolean mHasGet;
    public boolean mExposed = false;
    public SerializableSparseArray<PhotoSpec> mPhotoSpecs = new SerializableSparseArray<>();
    public SparseArray<TextSnipList> mTextSnips = new SerializableSparseArray<>();

}
