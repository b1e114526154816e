/*
 * Pool of ReportEntry objects for ClickReportAgent; create returns a new, empty entry when the
 * base pool needs one.
 */
package com.tencent.tin.staticstic.agent;

import com.tencent.component.utils.BasePool;

final class EntryPool extends BasePool {

	EntryPool(int capability) {
		super(capability);
	}

	@Override
	protected Object create() {
		return createEntry();
	}

	protected ReportEntry createEntry() {
		return new ReportEntry();
	}
}
