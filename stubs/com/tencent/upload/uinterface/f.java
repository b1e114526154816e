// Stand-in for the upload SDK's configuration hook (shrunk name com.tencent.upload.uinterface.f), which
// the app implements: timeouts, ports, server addresses, uin, device, QUA, app id, and the size a picture
// is scaled to before upload (a(size, type, task)). The stand-in keeps files as they are and reads none
// of the server settings.
package com.tencent.upload.uinterface;

public interface f {
	long a();

	int b();

	int c();

	int d();

	String e();

	int f();

	int g();

	int h();

	int i();

	String j();

	String k();

	String l();

	String m();

	String n();

	String o();

	long p();

	String q();

	int r();

	int s();

	String t();

	g a(g size, int type, b_2 task);

	String u();

	String a(String key);

	float b(String key);

	int v();

	int w();
}
