/*
 * Shares one partial wake lock across the process and gives each acquire a sequence number. Each
 * acquire also queues a main-looper message whose what is that number and which is delayed by the
 * timeout. The lock is then released once per sequence, either by release(seq) before the timeout
 * or by handleMessage when the message fires. The lock is built lazily from the first non-null
 * context.
 */
package com.tencent.wns.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.tencent.wns.log.WnsLogger;

import java.util.concurrent.atomic.AtomicInteger;

public class WakeLockManager implements Handler.Callback {
	private static WakeLockManager instance = new WakeLockManager();
	private AtomicInteger sequence = new AtomicInteger(0);
	private volatile PowerManager.WakeLock wakeLock;
	private Handler handler;

	private WakeLockManager() {
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper(), this);
		}
	}

	public static WakeLockManager getInstance() {
		return instance;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean processed = true;
		// -1 is the sequence returned when no lock was taken, and it is never queued; any other
		// what is a timeout that releases once.
		if (msg.what != -1) {
			realRelease();
			WnsLogger.info("WakeLockManager", "wakeLock seq=" + msg.what
					+ " released");
		} else {
			processed = false;
		}

		return processed;
	}

	public int acquire(Context context, long timeout) {
		int seq = -1;
		initWakeLock(context);
		if (wakeLock != null) {
			wakeLock.acquire();
			// Sequences start at 1, so the first numbers handed out cannot clash with the -1
			// failure value.
			seq = sequence.incrementAndGet();
			handler.sendEmptyMessageDelayed(seq, timeout);
			WnsLogger.info("WakeLockManager", "wakeLock seq=" + seq
					+ " acquired");
		}
		return seq;
	}

	public int acquire(Context context) {
		// The default timeout is 1000 ms.
		return acquire(context, 1000);
	}

	public void release(int seq) {
		if (seq != -1) {
			// A release counts only while its timeout is still queued, so a late or repeated
			// release for the same seq does nothing and cannot release twice.
			if (handler.hasMessages(seq)) {
				handler.removeMessages(seq);
				realRelease();
				WnsLogger.info("WakeLockManager", "wakeLock seq=" + seq
						+ " released");
			}
		}
	}

	private void realRelease() {
		if (wakeLock != null && wakeLock.isHeld()) {
			try {
				wakeLock.release();
			} catch (Exception e) {
				WnsLogger.info("WakeLockManager",
						"wakeLock realRelease failed", e);
				// If release throws, the lock is dropped, and the next acquire builds a new one.
				wakeLock = null;
			}
		}
	}

	private synchronized void initWakeLock(Context context) {
		try {
			// A null context before any lock exists leaves wakeLock null, and acquire then returns
			// -1.
			if (context != null && wakeLock == null) {
				PowerManager pm = (PowerManager) context
						.getApplicationContext().getSystemService(
								Context.POWER_SERVICE);
				wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
						"WakeLockManager");
			}
		} catch (Exception e) {
			WnsLogger.info("WakeLockManager",
					"instance exception", e);
			wakeLock = null;
		}
	}
}
