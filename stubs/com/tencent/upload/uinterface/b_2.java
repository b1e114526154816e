// Stand-in for the upload SDK's task under its shrunk name (com.tencent.upload.uinterface.b_2): the type
// the service and the shrunk callback m take.
package com.tencent.upload.uinterface;

public abstract class b_2 extends UploadTask {
}
