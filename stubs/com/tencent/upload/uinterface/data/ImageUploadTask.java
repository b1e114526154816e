// Stand-in for the upload SDK's picture task (com.tencent.upload.uinterface.data.ImageUploadTask):
// picture, album and batch fields; sent by an ImageUploadAction.
package com.tencent.upload.uinterface.data;

import FileUpload.MultiPicInfo;
import FileUpload.PicExtendInfo;

import com.tencent.upload.uinterface.UploadAction;
import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.action.ImageUploadAction;
import com.tencent.upload.uinterface.b_2;

import java.util.HashMap;

public class ImageUploadTask extends b_2 {
	/** Sent on its own rather than merged with others. */
	public final boolean independentUpload;
	public String sPicTitle;
	public String sPicDesc;
	public String sAlbumName;
	public String sAlbumID;
	public int iAlbumTypeID;
	public int iBitmap;
	public int iUploadType;
	public int iUpPicType;
	public long iBatchID;
	public boolean autoRotate;
	public boolean bWaterType;
	public HashMap<String, String> stExternalMapExt;
	public String clientFakeKey;
	public int iDistinctUse;
	public MultiPicInfo mutliPicInfo;
	public PicExtendInfo stExtendInfo;

	public ImageUploadTask(boolean independentUpload, String filePath) {
		this.independentUpload = independentUpload;
		this.uploadFilePath = filePath;
		this.originalPath = filePath;
	}

	@Override
	public UploadTaskType getUploadTaskType() {
		return new UploadTaskType() {
			@Override
			public int getTypeId() {
				return 31;
			}

			@Override
			public int getSubType() {
				return 0;
			}

			@Override
			public int getFlag() {
				return 0;
			}
		};
	}

	@Override
	public UploadAction onCreateUploadAction(boolean independentUpload) {
		return new ImageUploadAction(this, independentUpload);
	}
}
