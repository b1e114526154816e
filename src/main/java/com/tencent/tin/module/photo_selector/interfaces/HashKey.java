package com.tencent.tin.module.photo_selector.interfaces;

import android.os.Parcelable;

/**
 * 用于图片分组的hashKey
 */
public interface HashKey extends Parcelable {

}
