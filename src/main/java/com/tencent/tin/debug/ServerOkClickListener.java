/*
 * On OK, reads ip and port from the activity's two inputs and asks the activity to switch to the
 * ip. Only on success are the address saved and shown; otherwise a toast appears and nothing is
 * saved.
 */
package com.tencent.tin.debug;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.tencent.component.utils.ToastUtil;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.widget.RadioPreference;

/**
 * OK on the custom server dialog: switches the engine to the ip (its server config gives each address
 * port 8080); on success "ip:port" from the two inputs is saved under "self_define_ip" and shown as
 * the custom row's title.
 */
class ServerOkClickListener implements DialogInterface.OnClickListener {
   final ServerSettingActivity activity;
   final RadioPreference preference;

   ServerOkClickListener(ServerSettingActivity activity, RadioPreference preference) {
      this.activity = activity;
      this.preference = preference;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      String ip = this.activity.ipInput.getText().toString().trim();
      String port = this.activity.portInput.getText().toString().trim();
      // An empty port leaves the ip alone: "host" with port "80" gives "host:80", and with no port
      // gives "host".
      String urlport = port.length() == 0 ? ip : ip + ":" + port;
      // Only the ip is passed to switchToCustomServer; the port appears only in the saved and
      // shown text.
      if(this.activity.switchToCustomServer(ip)) {
         SharedPreferences.Editor editor = AppContext.getSettings().getPreferences().edit();
         editor.putString("self_define_ip", urlport);
         // commit writes synchronously, so the address is stored before the title changes.
         editor.commit();
         this.preference.setTitle(urlport);
      } else {
         ToastUtil.show(this.activity, "地址无效");
      }
   }
}
