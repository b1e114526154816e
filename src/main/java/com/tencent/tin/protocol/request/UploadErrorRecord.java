/*
 * Mutable code and message pair with no constructor, so its fields start at 0 and null.
 */
package com.tencent.tin.protocol.request;

final class UploadErrorRecord {
    int errorCode;
    String errorMsg;
}
