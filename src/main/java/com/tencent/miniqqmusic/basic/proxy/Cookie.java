/*
 * Immutable name and value pair; getHeader() joins them as name=value with no encoding and no
 * attributes.
 */
package com.tencent.miniqqmusic.basic.proxy;

/**
 * A cookie to set on the answer.
 */
class Cookie {
	private final String name;
	private final String value;

	Cookie(String name, String value) {
		this.name = name;
		this.value = value;
	}

	String getHeader() {
		return name + "=" + value;
	}
}
