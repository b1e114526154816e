/*
 * OK button of the log-mail dialog. It reads the address, extra text and hour count from the
 * dialog's fields, converts the hours to a duration in milliseconds, asks LogFragment to send the
 * mail report, and closes the dialog.
 */
package com.tencent.tin.debug.console;

import android.view.View;
import android.widget.EditText;

import com.tencent.tin.common.ViewIds;

class SendMailClickListener implements View.OnClickListener {
   final LogFragment viewer;

   SendMailClickListener(LogFragment viewer) {
      this.viewer = viewer;
   }

   @Override
   public void onClick(View v) {
      EditText timeView = (EditText)this.viewer.mailDialog.findViewById(ViewIds.time_picker);
      EditText inputView = (EditText)this.viewer.mailDialog.findViewById(ViewIds.input);
      EditText extraView = (EditText)this.viewer.mailDialog.findViewById(ViewIds.extra_input);
      String mail = inputView.getText().toString();
      String infoBody = extraView.getText().toString();
      // Defaults to 24 hours in milliseconds, and any parse failure, such as an empty field, keeps
      // that default. An entry of "6" gives 60*60*6*1000 = 21600000.
      long duration = 86400000L;

      try {
         long hours = Long.parseLong(timeView.getText().toString());
         duration = 60L * 60L * hours * 1000L;
      } catch (Exception e) {
         ;
      }

      this.viewer.sendLogByMail(duration, mail, infoBody);
      this.viewer.mailDialog.dismiss();
   }
}
