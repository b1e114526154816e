/*
 * Holds the code and message of one failed cover upload; the cover listener appends one per
 * accepted error.
 */
package com.tencent.tin.protocol.request;

final class CoverUploadErrorInfo {
    int errorCode;
    String errorMsg;

    public CoverUploadErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
