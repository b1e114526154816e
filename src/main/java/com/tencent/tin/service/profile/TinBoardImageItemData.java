/*
 * Wraps a server Photo as a feed photo item; createFromResponse only stores the raw photo on a new
 * instance.
 */
package com.tencent.tin.service.profile;

import QUALEBEX.Photo;

import com.tencent.tin.feed.AbsPhotoItemData;

import java.io.Serializable;

public class TinBoardImageItemData extends AbsPhotoItemData implements Serializable {

	public static TinBoardImageItemData createFromResponse(Photo photo) {
		TinBoardImageItemData itemData = new TinBoardImageItemData();
		itemData.mRawPhoto = photo;
		return itemData;
	}
}
