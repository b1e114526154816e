/*
 * Photo item data that also carries raw Board, CellComm and CellOwner protocol objects, and is
 * marked Serializable.
 */
package com.tencent.tin.service.profile;

import QUALEBEX.Board;
import QUALEBEX.CellComm;
import QUALEBEX.CellOwner;

import com.tencent.tin.feed.AbsPhotoItemData;

import java.io.Serializable;

public class AbsFeedItemData extends AbsPhotoItemData implements Serializable{

	public Board mRawBoard;
	public CellComm mRawCommon;
	public CellOwner mRawOwner;
}
