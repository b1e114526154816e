package com.tencent.tin.feed;

import java.io.Serializable;

/**
 * Display geometry for one photo, stored in AbsPhotoItemData.mPhotoSpecs under an int key.
 */
public class PhotoSpec implements Serializable {

    /**
     * display base width.
     */
    public int mDisplayBaseWidth;
    /**
     * display base height.
     */
    public int mDisplayBaseHeight;
    /**
     * display width.
     */
    public int mDisplayWidth;
    /**
     * display height.
     */
    public int mDisplayHeight;

    public float mDisplayPivotY;
    public float mDisplayPivotX;
}
