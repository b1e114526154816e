/*
 * Cancel button of the log-mail dialog: it dismisses LogFragment's mailDialog only when the dialog
 * exists and is showing, so a null or hidden dialog is left alone.
 */
package com.tencent.tin.debug.console;

import android.view.View;

class CancelMailClickListener implements View.OnClickListener {
   final LogFragment viewer;

   CancelMailClickListener(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public void onClick(View v) {
      if(this.viewer.mailDialog != null && this.viewer.mailDialog.isShowing()) {
         this.viewer.mailDialog.dismiss();
      }

   }
}
