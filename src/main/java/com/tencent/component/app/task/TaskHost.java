package com.tencent.component.app.task;

/**
 * An activity that is one step of a task started for a result; {@link TaskHelper} ends it.
 */
public interface TaskHost
{
}
