// Stand-in for the upload SDK's task type (shrunk name com.tencent.upload.uinterface.n): a() type id,
// b() sub type, c() flag.
package com.tencent.upload.uinterface;

public interface n {
	int a();

	int b();

	int c();
}
