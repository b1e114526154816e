// Stand-in for the upload SDK's video result (com.tencent.upload.uinterface.data.VideoUploadResult):
// sVid names the stored video; the stand-in uses the file:// URL of the stored copy.
package com.tencent.upload.uinterface.data;

public class VideoUploadResult {
	public String sVid;
	public byte[] vBusiNessData;

	@Override
	public String toString() {
		return "VideoUploadResult[vid=" + sVid + "]";
	}
}
