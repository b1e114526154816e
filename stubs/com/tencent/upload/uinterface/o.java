// Stand-in for the upload SDK's report record (shrunk name com.tencent.upload.uinterface.o): a result
// code, b message, e task type, g file size, h start and i end time (ms), j flow id, l network type
// (1 wifi, 0 other).
package com.tencent.upload.uinterface;

public class o {
	public int a;
	public String b;
	public n e;
	public long g;
	public long h;
	public long i;
	public int j;
	public int l;
}
