// Stand-in for the upload SDK's picture action (com.tencent.upload.uinterface.action.ImageUploadAction):
// the answer for a head picture (type 29) is an UploadHeadRsp whose url the callback gets as a String;
// for other pictures an UploadPicInfoRsp, reported as an ImageUploadResult.
package com.tencent.upload.uinterface.action;

import FileUpload.UploadHeadRsp;
import FileUpload.UploadPicInfoRsp;

import com.tencent.upload.common.codec.ResponseDecoder;
import com.tencent.upload.log.UploadLog;
import com.tencent.upload.uinterface.UploadAction;
import com.tencent.upload.uinterface.data.ImageUploadResult;
import com.tencent.upload.uinterface.data.ImageUploadTask;

public class ImageUploadAction extends UploadAction {

	public ImageUploadAction(ImageUploadTask task, boolean independentUpload) {
		super(task, independentUpload);
	}

	private boolean isHead() {
		return uploadTask.getUploadTaskType().a() == 29;
	}

	/**
	 * This stub builds the answer bytes locally from the stored file URL or the ServerBridge
	 * answer, whereas the real action decodes the bytes the upload server sent back.
	 */
	@Override
	protected byte[] buildResponse() {
		if (isHead()) {
			return new UploadHeadRsp(storedUrl).toByteArray();
		}
		return new UploadPicInfoRsp(businessAnswer).toByteArray();
	}

	@Override
	protected void onResponse(byte[] data) {
		try {
			if (isHead()) {
				UploadHeadRsp head = (UploadHeadRsp) ResponseDecoder.decode("UploadHeadRsp", data);
				uploadCallback.onUploadSucceed(uploadTask, head == null ? null : head.url);
				return;
			}
			UploadPicInfoRsp info = (UploadPicInfoRsp) ResponseDecoder.decode("UploadPicInfoRsp", data);
			ImageUploadResult result = new ImageUploadResult();
			String id = storedUrl == null ? "" : storedUrl.substring(storedUrl.lastIndexOf('/') + 1);
			result.sBURL = storedUrl;
			result.sPhotoID = id;
			result.sOriPhotoID = id;
			result.sSloc = id;
			result.sAlbumID = ((ImageUploadTask) uploadTask).sAlbumID;
			result.iWidth = width;
			result.iHeight = height;
			result.iOriWidth = width;
			result.iOriHeight = height;
			result.vBusiNessData = info == null ? null : info.vBusiNessDataRsp;
			uploadCallback.onUploadSucceed(uploadTask, result);
		} catch (Exception e) {
			UploadLog.error("ImageUploadAction", e);
			uploadCallback.onUploadError(uploadTask, 1701, "bad upload answer");
		}
	}
}
