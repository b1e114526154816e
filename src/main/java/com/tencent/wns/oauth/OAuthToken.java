/*
 * Represents a token with its creation time and lifetime in milliseconds, measured against
 * System.currentTimeMillis, and round-trips through the text form value#createTime#ttl.
 */
package com.tencent.wns.oauth;

import com.tencent.wns.log.WnsLog;

public class OAuthToken implements Cloneable {

	public String value;
	public long createTime;

	public long ttl;

	public OAuthToken(String str) {
		String[] fields = str.split("#");
		// Any other field count, such as a value containing '#', leaves value null and both
		// numbers 0, which isExpired then reports as expired.
		if (fields.length == 3) {
			this.value = fields[0];
			this.createTime = Long.parseLong(fields[1]);
			this.ttl = Long.parseLong(fields[2]);
		}
	}

	public OAuthToken(String value, long ttl) {
		this(value, ttl, System.currentTimeMillis());
	}

	public OAuthToken(String value, long ttl, long createTime) {
		this.value = value;
		this.ttl = ttl;
		this.createTime = createTime;
	}

	public boolean isExpired() {
		 WnsLog.verbose("OAuthToken", "ttl=" + ttl
	                 + ",System.currentTimeMillis()="
	                 + System.currentTimeMillis() + ", createTime="
	                 + createTime + ",ttl=" + ttl);

		long ttorig = System.currentTimeMillis() - createTime;

		// For example createTime 1000, ttl 500 and current time 1600 give 600 >= 500, so the token
		// counts as expired.
		return ttorig >= ttl;
	}

	public boolean isExpiredAfter(long afterTtl) {
		// Compares against the given span instead of ttl.
		long ttorig = System.currentTimeMillis() - createTime;
		return ttorig >= afterTtl;
	}

	@Override
	public String toString() {
		return value + "#" + createTime + "#" + ttl;
	}

	public String getSummary() {
		StringBuilder sb = new StringBuilder();
		sb.append(value == null ? "0" : value.length()).append("#");
		sb.append(createTime).append("#");
		sb.append(ttl);
		return sb.toString();
	}
}
