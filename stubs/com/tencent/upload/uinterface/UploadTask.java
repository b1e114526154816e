// Stand-in for the upload SDK's task type under the name UploadTask (com.tencent.upload.uinterface.UploadTask).
package com.tencent.upload.uinterface;

public abstract class UploadTask extends BaseUploadTask {
}
