// Stand-in for the upload SDK's picture size (shrunk name com.tencent.upload.uinterface.g): width a,
// height b, quality c.
package com.tencent.upload.uinterface;

public class g {
	public int a;
	public int b;
	public int c;

	public g(int width, int height, int quality) {
		this.a = width;
		this.b = height;
		this.c = quality;
	}
}
