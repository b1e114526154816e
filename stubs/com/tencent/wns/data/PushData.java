// Stand-in for the WNS SDK's push message (com.tencent.wns.data.PushData): time (the app reads it as
// the command id) and payload bytes.
package com.tencent.wns.data;

public class PushData {
	private final long time;
	private final byte[] data;

	public PushData(long time, byte[] data) {
		this.time = time;
		this.data = data;
	}

	public long getTime() {
		return time;
	}

	public byte[] getData() {
		return data;
	}
}
