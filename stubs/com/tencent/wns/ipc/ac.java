// Stand-in for the WNS SDK's transfer arguments (shrunk name com.tencent.wns.ipc.ac): what one request
// carries to the WNS client (uin, command, business bytes, send options and the caller's request).
package com.tencent.wns.ipc;

import java.util.Map;

public class ac {
	private long uin;
	private byte[] busiData;
	private String cmd;
	private boolean needCompress;
	private int retryCount;
	private int flags;
	private String tag;
	private int timeout;
	private byte priority;
	private Map<String, String> option;
	private Object request;

	/** Account uin. */
	public void a(long uin) {
		this.uin = uin;
	}

	/** Business data bytes. */
	public void a(byte[] busiData) {
		this.busiData = busiData;
	}

	/** Full command. */
	public void a(String cmd) {
		this.cmd = cmd;
	}

	/** Compress the body. */
	public void a(boolean needCompress) {
		this.needCompress = needCompress;
	}

	/** Timeout in milliseconds. */
	public void a(int timeout) {
		this.timeout = timeout;
	}

	/** Extra send options. */
	public void a(Map<String, String> option) {
		this.option = option;
	}

	/** The caller's own request object, handed back with the result. */
	public void a(Object request) {
		this.request = request;
	}

	public Object a() {
		return request;
	}

	/** Send flags. */
	public void b(int flags) {
		this.flags = flags;
	}

	/** Tag. */
	public void b(String tag) {
		this.tag = tag;
	}

	/** Priority. */
	public void b(byte priority) {
		this.priority = priority;
	}

	/** Retry count. */
	public void c(int retryCount) {
		this.retryCount = retryCount;
	}

	/** Account uin. */
	public long c() {
		return uin;
	}

	/** Full command. */
	public String d() {
		return cmd;
	}

	/** Business data bytes. */
	public byte[] k() {
		return busiData;
	}

	/** The uid the request is sent for (the uin in text). */
	public String m() {
		return String.valueOf(uin);
	}

	@Override
	public String toString() {
		return "TransferArgs[cmd=" + cmd + ", uin=" + uin + ", timeout=" + timeout + ", retry=" + retryCount
				+ ", flags=" + flags + ", priority=" + priority + ", tag=" + tag + "]";
	}
}
