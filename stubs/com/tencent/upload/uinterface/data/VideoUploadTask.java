// Stand-in for the upload SDK's video task (com.tencent.upload.uinterface.data.VideoUploadTask).
package com.tencent.upload.uinterface.data;

import com.tencent.upload.uinterface.UploadTaskType;
import com.tencent.upload.uinterface.b_2;

public class VideoUploadTask extends b_2 {
	/** How the video was made (the app's source type). */
	public final int uploadMethod;
	public String sTitle;
	public String sDesc;
	public int iFlag;
	public String sCoverUrl;
	public int iPlayTime;

	public VideoUploadTask(int uploadMethod) {
		this.uploadMethod = uploadMethod;
	}

	@Override
	public UploadTaskType getUploadTaskType() {
		return new UploadTaskType() {
			@Override
			public int getTypeId() {
				return 35;
			}

			@Override
			public int getSubType() {
				return 1;
			}

			@Override
			public int getFlag() {
				return 0;
			}
		};
	}
}
