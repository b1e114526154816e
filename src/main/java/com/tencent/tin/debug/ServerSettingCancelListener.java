/*
 * Cancel-button handler for the custom-server dialog; its onClick does nothing, so stored settings
 * and the network config are not touched.
 */
package com.tencent.tin.debug;

import android.content.DialogInterface;

class ServerSettingCancelListener implements DialogInterface.OnClickListener {
   final ServerSettingActivity activity;

   ServerSettingCancelListener(ServerSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
   }
}
