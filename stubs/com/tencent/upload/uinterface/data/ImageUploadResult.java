// Stand-in for the upload SDK's picture result (com.tencent.upload.uinterface.data.ImageUploadResult):
// sBURL is the file:// URL of the stored copy; vBusiNessData the server's business answer.
package com.tencent.upload.uinterface.data;

public class ImageUploadResult {
	public String sBURL;
	public String sAlbumID;
	public String sPhotoID;
	public String sSloc;
	public int iWidth;
	public int iHeight;
	public String sOriPhotoID;
	public int iOriWidth;
	public int iOriHeight;
	public byte[] vBusiNessData;

	@Override
	public String toString() {
		return "ImageUploadResult[url=" + sBURL + ", photoId=" + sPhotoID + ", " + iWidth + "x" + iHeight + "]";
	}
}
