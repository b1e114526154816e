/*
 * Debug settings screen that lists one radio preference for each network environment config from
 * NetworkEngine. onCreate builds the entries and fills preferenceEntries, which
 * ServerPreferenceClickListener walks to check one entry and apply its config. The entry whose
 * type value is 1001 opens showCustomServerDialog instead, and that dialog's OK and cancel buttons
 * are handled by separate listener classes. switchToCustomServer turns an address string into a
 * SELF_DEFINE config and sets it on NetworkEngine.
 */
package com.tencent.tin.debug;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Pair;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.DebugEnvironment;
import com.tencent.tin.common.DebugFlags;
import com.tencent.tin.common.LayoutIds;
import com.tencent.tin.common.ViewIds;
import com.tencent.tin.widget.AlertDialogBuilder;
import com.tencent.tin.widget.RadioPreference;
import com.tencent.tin.widget.TinAlertDialog;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.tin.wns.env.EnvironmentConfig;
import com.tencent.tin.wns.env.EnvironmentServer;
import com.tencent.tin.wns.env.SwitchEnviromentAgent.EnvironmentType;

import java.util.ArrayList;
import java.util.Iterator;

public class ServerSettingActivity extends PreferenceActivity {
   EditText ipInput;
   EditText portInput;
   /**
    * Pairs each radio preference with the config it selects. onCreate fills it in config order,
    * and ServerPreferenceClickListener reads it.
    */
   ArrayList<Pair<RadioPreference, EnvironmentConfig>> preferenceEntries = new ArrayList();
   private TinAlertDialog serverDialog;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      LogUtil.info("ServerSettingFragment", "on create");
      super.onCreate(savedInstanceState);
      PreferenceScreen root = this.getPreferenceManager().createPreferenceScreen(this);
      this.setPreferenceScreen(root);
      ServerPreferenceClickListener onServerClickListener = new ServerPreferenceClickListener(this);
      // A stored choice is used when present. With nothing stored, the debug environment's value
      // is used when debugging is enabled, and WORK_ENVIROMENT's value otherwise. Only the entry
      // with a matching value starts checked.
      int value = AppContext.getSettings().getPreferences().getInt("TinNewService", DebugFlags.debugEnabled?DebugEnvironment.environment.getValue():EnvironmentType.WORK_ENVIROMENT.getValue());
      ArrayList entries = NetworkEngine.getInstance().getConfigs();
      // A null config list leaves the screen empty, and configs with a null type are skipped.
      if(entries != null) {
         Iterator type = entries.iterator();

         while(type.hasNext()) {
            EnvironmentConfig config = (EnvironmentConfig)type.next();
            EnvironmentType type1 = config.getType();
            if(type1 != null) {
               RadioPreference preference = new RadioPreference(this, (AttributeSet)null);
               // The key must be "TinNewService" plus the type value, because
               // ServerPreferenceClickListener rebuilds it the same way to match clicks.
               preference.setKey("TinNewService" + type1.getValue());
               preference.setTitle(type1.getTitle());
               preference.setWidgetLayoutResource(LayoutIds.radiopreference);
               if(type1 == EnvironmentType.WORK_ENVIROMENT) {
                  preference.setDefaultValue(Boolean.valueOf(true));
               } else {
                  preference.setDefaultValue(Boolean.valueOf(false));
               }

               root.addPreference(preference);
               if(preference != null) {
                  preference.setOnPreferenceClickListener(onServerClickListener);
                  preference.setChecked(value == type1.getValue());
                  this.preferenceEntries.add(new Pair(preference, config));
                  if(type1.getValue() == 1001) {
                     // This entry's title shows the stored "self_define_ip" string, and falls back
                     // to the literal default when nothing is stored.
                     preference.setTitle(AppContext.getSettings().getPreferences().getString("self_define_ip", "自定义"));
                  }
               }
            }
         }
      }

   }

   void showCustomServerDialog(RadioPreference preference) {
      // The dialog and its input fields are created only once; later calls just show it again. So
      // the fields keep what was last typed, and the OK listener stays bound to the preference
      // passed on the first call.
      if(this.serverDialog == null) {
         AlertDialogBuilder builder = new AlertDialogBuilder(this);
         LinearLayout view = (LinearLayout)this.getLayoutInflater().inflate(LayoutIds.debug_upload_customserver, (ViewGroup)null);
         builder.setView(view);
         this.ipInput = (EditText)view.findViewById(ViewIds.editTextIP);
         this.portInput = (EditText)view.findViewById(ViewIds.editTextPort);
         SharedPreferences sp = AppContext.getSettings().getPreferences();
         String ipandport = sp.getString("self_define_ip", "");
         String[] ipandportarray = ipandport.split(":");
         if(ipandportarray.length > 0) {
            this.ipInput.setText(ipandportarray[0]);
            if(ipandportarray.length > 1) {
               this.portInput.setText(ipandportarray[1]);
            } else {
               this.portInput.setText("8080");
            }
         }

         builder.setPositiveButton("确定", new ServerOkClickListener(this, preference));
         builder.setNegativeButton("取消", new ServerSettingCancelListener(this));
         this.serverDialog = builder.create();
      }

      this.serverDialog.show();
   }

   boolean switchToCustomServer(String urlport) {
      boolean result = false;
      // Empty or null input returns false without touching the config. A NumberFormatException
      // while building or setting the config also ends with false.
      if(!TextUtils.isEmpty(urlport)) {
         try {
            LogUtil.info("ServerSettingFragment", "切换环境至" + urlport);
            NetworkEngine.getInstance().setConfig(new EnvironmentConfig(EnvironmentType.SELF_DEFINE, new EnvironmentServer(0, urlport)));
            result = true;
         } catch (NumberFormatException e) {
            ;
         }
      }

      return result;
   }
}
