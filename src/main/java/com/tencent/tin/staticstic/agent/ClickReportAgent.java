/*
 * Batches click report payloads and uploads them through StatReporter on the app's worker looper.
 * onReceive filters payloads by a sampling decision, wraps each in a pooled ReportEntry and posts
 * it as message 0. On the worker thread, message 0 adds the entry to pendingEntries and may
 * schedule a flush; message 1 drops entries that reached the retry limit and sends the rest as one
 * batch. pendingEntries and lastReportTime are touched only inside handleMessage, so they stay on
 * the handler thread. The sampling decision is made at construction and made again on each
 * observed login event.
 */
package com.tencent.tin.staticstic.agent;

import MELTALIO.ReportInfo;

import android.os.Handler;
import android.os.Message;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.Pool;
import com.tencent.component.utils.dispatch.Dispatchable;
import com.tencent.component.utils.dispatch.Receiver;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.tin.staticstic.service.StatReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ClickReportAgent implements Handler.Callback, Observer, Receiver {
	/**
	 * The first flush waits 30 s, and later ones wait 60 s.
	 */
	private static final long FIRST_REPORT_DELAY_MILLS = 30 * 1000;
	private static final long NORMAL_REPORT_DELAY_MILLS = 60 * 1000;
	/**
	 * A flush is queued early if the last one was scheduled more than 60 s ago or if 10 entries
	 * are pending.
	 */
	private static final long SHORTTEST_REPORT_TIMEOUT_MILLS = 60 * 1000;
	private static final int SIZE_OF_CACHED_PACKS_TO_REBOOST = 10;

	/**
	 * An entry that has reached three send attempts is dropped at the next flush.
	 */
	private static final int MAX_RETRY_COUNT = 3;
	private static final String TAG = "ClickEventWnsAgent";

	/**
	 * Static, so it is shared by every agent; recycled entries go back here.
	 */
	private static final Pool<ReportEntry> entryPool = new EntryPool(8);

	/**
	 * Time the last flush was scheduled, not sent; 0 means no flush has been scheduled yet.
	 */
	private long lastReportTime;

	private final Handler handler = new Handler(AppContext.getWorkerLooper(), this);
	private final List<ReportEntry> pendingEntries = new ArrayList<ReportEntry>(2);
	private final SampleGate sampleGate = new SampleGate();

	public ClickReportAgent() {
		sampleGate.rollSample(readSampleRate());
		registerObserver();
	}

	private void registerObserver() {
		// Makes a new sampling decision on the background thread when the login source fires the
		// listed event code.
		EventCenter.instance.addObserver(this, "login", ThreadMode.BackgroundThread, new int[]{1});
	}

	@Override
	public void onReceive(Dispatchable info) {
		final ReportPayload payload = (ReportPayload) info;
		// payloads that are not subject to sampling are always reported
		boolean shouldReport = shouldSample(payload) || !payload.isSampleRequired();
		if (shouldReport) {
			Message msg = Message.obtain();
			msg.what = 0;
			msg.obj = obtainEntry(payload);
			handler.sendMessage(msg);
		}
	}

	private boolean shouldSample(final ReportPayload info) {
		// Ignores the payload argument, so a single decision covers every payload until the next
		// one is made.
		return sampleGate.isSampled();
	}

	private void scheduleFlush() {
		final long nowTimeMillis = now();
		boolean shouldReportNow = (lastReportTime == 0
				|| nowTimeMillis - lastReportTime > SHORTTEST_REPORT_TIMEOUT_MILLS
				|| pendingEntries.size() >= SIZE_OF_CACHED_PACKS_TO_REBOOST
		);
		// If none of those conditions holds, a flush is still queued when none is pending; if one
		// holds, another is queued even when one is already pending. Example: a first entry at t=0
		// queues a flush for t=30 s; a second entry at t=5 s finds a flush pending, 5 s elapsed
		// and 2 entries, so it queues nothing.
		shouldReportNow = shouldReportNow || !handler.hasMessages(1);
		if (shouldReportNow) {
			final boolean firstReport = lastReportTime == 0;
			lastReportTime = nowTimeMillis;
			Message msg = Message.obtain();
			msg.what = 1;
			final long reportDelay = firstReport ? FIRST_REPORT_DELAY_MILLS : NORMAL_REPORT_DELAY_MILLS;
			handler.sendMessageDelayed(msg, reportDelay);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				pendingEntries.add((ReportEntry) msg.obj);
				scheduleFlush();
				break;
			case 1:
				final boolean flushed = flushEntries(pendingEntries);
				// A failed flush keeps its entries; because this flush message is being handled,
				// none is pending, so scheduleFlush queues another one 60 s later.
				if (!flushed) {
					scheduleFlush();
				}
				break;
		}
		return true;
	}

	private boolean flushEntries(final List<ReportEntry> entries) {
		boolean flushed = true;
		// An empty or null list counts as flushed.
		if (entries != null && !entries.isEmpty()) {
			Iterator<ReportEntry> iterator = entries.iterator();
			while (iterator.hasNext()) {
				final ReportEntry entry = iterator.next();
				if (entry.retryCount >= MAX_RETRY_COUNT) {
					// Entries are removed through the iterator so that the loop can continue over
					// the list.
					iterator.remove();
					recycleEntry(entry);
				}
			}
			flushed = reportEntries(entries);
			if (flushed) {
				entries.clear();
			}
		}
		return flushed;
	}

	private boolean reportEntries(final List<ReportEntry> entries) {
		// Fails without network and does not count an attempt.
		if (!NetworkUtils.isNetworkAvailable(AppContext.getApplication())) {
			return false;
		}
		LogUtil.i(TAG, "start report  with " + entries);
		final ArrayList<ReportInfo> ri = new ArrayList<>(entries.size());
		boolean success = false;
		for (ReportEntry entry : entries) {
			// Each attempt is counted before sending, so a failed send also uses one up: after
			// three failures an entry has retryCount 3 and the next flush drops it.
			entry.retryCount++;
			ri.add(entry.info.toReportInfo());
		}
		try {
			StatReporter.sendClickReport(ri);
			success = true;
			LogUtil.i(TAG, "report success.");
		} catch (Throwable e) {
			LogUtil.i(TAG, "error occurs when report", e);
		}
		return success;
	}

	private static long now() {
		return System.currentTimeMillis();
	}

	private static float readSampleRate() {
		// Falls back to 0.01, a 1% chance that a decision samples.
		return AppContext.getConfigManager().getFloat("ReportConfig", "ClickReportSampleRate", 0.01F);
	}

	private static ReportEntry obtainEntry(final ReportPayload info) {
		// Both fields are set here because a pooled entry may still hold values from an earlier
		// use.
		ReportEntry entry = entryPool.acquire();
		entry.info = info;
		entry.retryCount = 0;
		return entry;
	}

	private static void recycleEntry(final ReportEntry entry) {
		// Clears the payload reference before the entry goes back to the pool.
		entry.info = null;
		entry.retryCount = 0;
		entryPool.release(entry);
	}

	@Override
	public void onEventAsync(Event event) {
		LogUtil.i(TAG, "onEventAsync.");
	}

	@Override
	public void onEventBackgroundThread(Event event) {
		LogUtil.i(TAG, "onEventBackgroundThread.");
		sampleGate.rollSample(readSampleRate());
	}

	@Override
	public void onEventMainThread(Event event) {
		LogUtil.i(TAG, "onEventMainThread.");
	}

	@Override
	public void onEventPostThread(Event event) {
		LogUtil.i(TAG, "onEventPostThread.");
	}
}
