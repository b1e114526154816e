/*
 * Single-method interface, so a caller can implement it as an anonymous class.
 */
package com.tencent.component.utils.callback;

import android.os.Bundle;

/**
 * Told the result of a request: an error code (0 success) and extras.
 */
public interface ResultCallback
{
  void onReceiveResult(int errorCode, Bundle resultData);
}
