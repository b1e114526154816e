// Stand-in for the WNS SDK's attribute set (shrunk name com.tencent.wns.a.f): numbered client
// attributes the app can set (a(key, value)) and read back.
package com.tencent.wns.a;

import java.util.HashMap;
import java.util.Map;

public class f {
	private final Map<Integer, Object> values = new HashMap<Integer, Object>();

	public f() {
	}

	f(f other) {
		values.putAll(other.values);
	}

	public void a(int key, Object value) {
		values.put(Integer.valueOf(key), value);
	}

	@Override
	public String toString() {
		return "Attributes" + values;
	}
}
