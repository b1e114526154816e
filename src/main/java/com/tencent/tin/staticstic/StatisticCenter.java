/*
 * Dispatcher through which statistics payloads are reported. Each instance registers its own
 * ClickReportAgent for ReportPayload, so report passes every payload on to that agent.
 */
package com.tencent.tin.staticstic;

import com.tencent.component.utils.dispatch.Dispatcher;
import com.tencent.tin.staticstic.agent.ClickReportAgent;
import com.tencent.tin.staticstic.event.ReportPayload;

public class StatisticCenter extends Dispatcher {
	public StatisticCenter() {
		register(ReportPayload.class, new ClickReportAgent());
	}

	public void report(ReportPayload payload) {
		dispatch(payload);
	}
}
