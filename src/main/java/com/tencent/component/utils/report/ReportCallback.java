/*
 * Single-method interface that report callers implement to hear the result.
 */
package com.tencent.component.utils.report;

import android.os.Bundle;

/**
 * Told how a report ended: a result code (0 success) and extras.
 */
public interface ReportCallback
{
  void onFinish(int code, Bundle result);
}
