/*
 * Mutable holder that pairs a payload with its count of upload attempts.
 */
package com.tencent.tin.staticstic.agent;

import com.tencent.tin.staticstic.event.ReportPayload;

final class ReportEntry {
	public ReportPayload info;
	public int retryCount;
}
