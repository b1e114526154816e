// Stand-in for the upload SDK's upload id source (com.tencent.upload.uinterface.UploadIdGenerator).
package com.tencent.upload.uinterface;

import java.util.concurrent.atomic.AtomicLong;

public final class UploadIdGenerator {
	private static final AtomicLong next = new AtomicLong(1);

	private UploadIdGenerator() {
	}

	public static long nextId() {
		return next.getAndIncrement();
	}
}
