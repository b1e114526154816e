/*
 * Builds a per-batch summary of a server Batch for a detail view: a batch id, a timestamp and one
 * ComponentImageData per qualifying image component found across the batch's pages. create
 * flattens the nested page and component lists into one list and shifts each page index by a
 * caller-supplied offset so indexes continue across batches. computerRowCount then derives how
 * many grid rows that list fills, and writeToParcel sends the id, timestamp and list across
 * process boundaries.
 */
package com.tencent.tin.service.detail;

import QUALEBEX.Batch;
import QUALEBEX.Component;
import QUALEBEX.Page;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class BoardBatchData implements Parcelable, Serializable {

	public static final Parcelable.Creator<BoardBatchData> CREATOR = new BoardBatchCreator();

	public String mBatchId;
	public long mTimestamp;
	public ArrayList<ComponentImageData> mCompImageDatas;
	public int mRowCount = 0;


	public BoardBatchData() {
	}

	/**
	 * Returns null for a null batch and an empty list when pageList is null. The page index is
	 * global: with batchPageIndexOffset 5, the third page (pageIndex 2) is recorded as 7, and the
	 * offset itself is passed along too.
	 */
	public static BoardBatchData create(Batch batch, int batchPageIndexOffset) {
		if (batch == null) {
			return null;
		}
		BoardBatchData data = new BoardBatchData();
		data.mBatchId = batch.batchId;
		data.mTimestamp = batch.timestamp;
		data.mCompImageDatas = new ArrayList<ComponentImageData>();
		if (batch.pageList != null) {
			for (int pageIndex = 0; pageIndex < batch.pageList.size(); ++pageIndex) {
				Page page = batch.pageList.get(pageIndex);
				if (page.templateData != null && page.templateData.compList != null) {
					for (int compIndex = 0; compIndex < page.templateData.compList.size(); ++compIndex) {
						Component comp = page.templateData.compList.get(compIndex);
						// 只收集网络图片组件
						if (comp.type == 1 && comp.imageComp!=null && comp.imageComp.isNetwork>0) {
							ComponentImageData imgData = ComponentImageData.create(comp.imageComp, 0,
									pageIndex + batchPageIndexOffset, batchPageIndexOffset);
							data.mCompImageDatas.add(imgData);
						}
					}
				}
			}
		}
		return data;
	}

	public void computerRowCount(int column) {
		// Ceiling division, so a partial last row still counts: 7 images in 3 columns gives (7 +
		// 2) / 3 = 3 rows. column must be positive, and mCompImageDatas must already be set, as
		// create does.
		mRowCount = (mCompImageDatas.size() + column - 1) / column;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(mBatchId);
		dest.writeLong(mTimestamp);
		dest.writeSerializable(mCompImageDatas);
	}
}
