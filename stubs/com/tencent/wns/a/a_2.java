// Stand-in for the WNS SDK's attribute holder (shrunk name com.tencent.wns.a.a_2): a() the instance,
// b() a copy of the current attributes, a(f) sets them.
package com.tencent.wns.a;

public class a_2 {
	private static final a_2 instance = new a_2();

	private f current = new f();

	public static a_2 a() {
		return instance;
	}

	public synchronized f b() {
		return new f(current);
	}

	public synchronized void a(f attributes) {
		current = new f(attributes);
	}
}
