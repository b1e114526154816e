package com.tencent.component.network.utils.thread;

/**
 * The context an {@link n} job runs in (same as {@link JobContext}).
 */
public interface o extends JobContext
{
}
