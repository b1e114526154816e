/*
 * Holds the code and message of one failed board image upload, appended to failImageList.
 */
package com.tencent.tin.protocol.request;

final class UploadErrorInfo {
    int errorCode;
    String errorMsg;

    public UploadErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
