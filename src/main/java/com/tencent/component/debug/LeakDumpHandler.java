/*
 * Callback that takes an array of dump files and returns true when it has queued them for upload.
 */
package com.tencent.component.debug;

import java.io.File;

/**
 * Sends dump files away; returns whether a report was queued.
 */
public interface LeakDumpHandler
{
  boolean upload(File[] files);
}
