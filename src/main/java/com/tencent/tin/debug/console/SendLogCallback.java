/*
 * Result callback for the mailed log report: it wraps the error code in a SendResultRunnable and
 * posts it with ThreadUtils.runOnUiThread, so LogFragment.onSendResult runs on the UI thread.
 */
package com.tencent.tin.debug.console;

import android.os.Bundle;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.component.utils.callback.ResultCallback;

class SendLogCallback implements ResultCallback {
   final LogFragment viewer;

   SendLogCallback(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public void onReceiveResult(int errorCode, Bundle resultData) {
      ThreadUtils.runOnUiThread(new SendResultRunnable(this, errorCode));
   }
}
