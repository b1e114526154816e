/*
 * Click handler for the server radio preferences built by ServerSettingActivity, making them act
 * as one radio group. On a click it walks the activity's preferenceEntries, checks the entry whose
 * key matches and unchecks all the others, and stores the chosen type value under the
 * "TinNewService" setting. It then either applies that entry's config to NetworkEngine or, for the
 * type with value 1001, opens the activity's custom-server dialog instead.
 */
package com.tencent.tin.debug;

import android.content.SharedPreferences;
import android.preference.Preference;

import com.tencent.component.utils.Pair;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.widget.RadioPreference;
import com.tencent.tin.wns.NetworkEngine;
import com.tencent.tin.wns.env.EnvironmentConfig;
import com.tencent.tin.wns.env.SwitchEnviromentAgent.EnvironmentType;

import java.util.Iterator;

class ServerPreferenceClickListener implements Preference.OnPreferenceClickListener {
   final ServerSettingActivity activity;

   ServerPreferenceClickListener(ServerSettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean onPreferenceClick(Preference preference) {
      RadioPreference rp = (RadioPreference)preference;
      String id = rp.getKey();
      Iterator iterator = this.activity.preferenceEntries.iterator();

      while(iterator.hasNext()) {
         Pair entry = (Pair)iterator.next();
         EnvironmentType type = ((EnvironmentConfig)entry.second).getType();
         // Keys are built in ServerSettingActivity as "TinNewService" plus the type value, so type
         // value 1001 gives "TinNewService1001"; rebuilding the key the same way here is how the
         // clicked entry is found.
         if(id.equals("TinNewService" + type.getValue())) {
            ((RadioPreference)entry.first).setChecked(true);
            SharedPreferences p = AppContext.getSettings().getPreferences();
            SharedPreferences.Editor editor = p.edit();
            editor.putInt("TinNewService", type.getValue());
            editor.commit();
            if(type.getValue() == 1001) {
               this.activity.showCustomServerDialog((RadioPreference)entry.first);
            } else {
               NetworkEngine.getInstance().setConfig((EnvironmentConfig)entry.second);
            }
         } else {
            ((RadioPreference)entry.first).setChecked(false);
         }
      }

      rp.setChecked(true);
      return false;
   }
}
