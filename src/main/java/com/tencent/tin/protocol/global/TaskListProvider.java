/*
 * Lets callers read the publish queue's tasks without holding the queue.
 */
package com.tencent.tin.protocol.global;

import java.util.List;

/**
 * Gives the tasks of the publish queue, as a copy.
 */
public interface TaskListProvider
{
  List<TinQueueTask> getQueueTasks();
}
