package com.tencent.component.utils.stat.report;

import com.tencent.component.utils.dispatch.Dispatchable;

/**
 * One statistics record, dispatched to the agents that report it.
 */
public interface ReportItem extends Dispatchable
{
}
