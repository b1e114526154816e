// Stand-in for the upload SDK's session id source (com.tencent.upload.uinterface.SessionIdGenerator).
package com.tencent.upload.uinterface;

import java.util.concurrent.atomic.AtomicLong;

public final class SessionIdGenerator {
	private static final AtomicLong last = new AtomicLong(System.currentTimeMillis());

	private SessionIdGenerator() {
	}

	/** A new id each call, growing with the clock. */
	public static long generate() {
		while (true) {
			long prev = last.get();
			long next = Math.max(prev + 1, System.currentTimeMillis());
			if (last.compareAndSet(prev, next)) {
				return next;
			}
		}
	}
}
