/*
 * Posted to the UI thread by SendLogCallback; it reports the send to LogFragment as successful
 * only when the result code is 0.
 */
package com.tencent.tin.debug.console;

class SendResultRunnable implements Runnable {
   final SendLogCallback owner;
   final int resultCode;

   SendResultRunnable(SendLogCallback owner, int code) {
      this.owner = owner;
      this.resultCode = code;
   }

   @Override
   public void run() {
      this.owner.viewer.onSendResult(0 == this.resultCode);
   }
}
