// Stand-in for the upload SDK's task type under its full names (com.tencent.upload.uinterface.UploadTaskType):
// type 31 image, 29 head picture, 35 video.
package com.tencent.upload.uinterface;

public interface UploadTaskType extends n {
	int getTypeId();

	int getSubType();

	int getFlag();

	@Override
	default int a() {
		return getTypeId();
	}

	@Override
	default int b() {
		return getSubType();
	}

	@Override
	default int c() {
		return getFlag();
	}
}
