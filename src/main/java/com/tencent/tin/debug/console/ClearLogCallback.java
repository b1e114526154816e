/*
 * Result callback for LogFragment's network log send: it wraps the error code in a DeferredToggle
 * and posts it with ThreadUtils.runOnUiThread, so the follow-up runs on the UI thread.
 */
package com.tencent.tin.debug.console;

import android.os.Bundle;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.callback.ResultCallback;

class ClearLogCallback implements ResultCallback {
   final LogFragment viewer;

   ClearLogCallback(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public void onReceiveResult(int errorCode, Bundle resultData) {
      ThreadUtils.runOnUiThread(new DeferredToggle(this, errorCode));
   }
}
