/*
 * Opens the settings through VideoSettingTest.openSettings and unlocks the hidden server row with
 * five title-bar taps. It then goes through the three debug screens in order: choosing a custom
 * server, reading the log, and opening the device info. Each screen is finished and the looper run
 * before the next click, so that app.click acts on the settings screen again. The log check looks
 * for the server chosen in the first step, so the order must stay. The private click helper
 * reproduces a user's tap on a preference row.
 */
package com.tencent.tin.setting;

import android.app.Dialog;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.tin.R;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.debug.ServerSettingActivity;
import com.tencent.tin.debug.console.LogFragment;
import com.tencent.tin.debug.info.DeviceInfoFragment;
import com.tencent.tin.setting.activity.SettingActivity;
import com.tencent.tin.testing.AppDriver;
import com.tencent.tin.widget.RadioPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The debug tools, unlocked by tapping the settings' title bar: the server setting (a custom address, here this
 * machine), the log and the device info.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest
{
  @Test
  public void titleBarTapsOpenTheServerSettingLogAndDeviceInfo()
  {
    AppDriver app = AppDriver.start();
    app.signInWithQq();
    SettingActivity settings = VideoSettingTest.openSettings(app);
    assertFalse(settings.findViewById(R.id.btn_server_setting).isShown());
    // Five taps; the assertion just before shows that the button is hidden until they are made.
    for (int i = 0; i < 5; i++)
      app.click(R.id.title_bar);
    assertTrue(settings.findViewById(R.id.btn_server_setting).isShown());

    app.click(R.id.btn_server_setting);
    ServerSettingActivity server = app.waitFor(ServerSettingActivity.class, 3000);
    PreferenceScreen rows = server.getPreferenceScreen();
    // Rows are found by their preference keys: "TinNewService0" is the default, checked at first,
    // and "TinNewService1001" is the custom row.
    RadioPreference custom = (RadioPreference) rows.findPreference("TinNewService1001");
    assertTrue(((RadioPreference) rows.findPreference("TinNewService0")).isChecked());
    assertFalse(custom.isChecked());
    // Tapping the custom row opens the dialog asking for the host and the port.
    click(server, custom);
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.editTextIP)).setText("localhost");
    ((EditText) dialog.findViewById(R.id.editTextPort)).setText("8080");
    // Confirming stores host:port under self_define_ip and moves the radio check from the default
    // row to the custom one, as the assertions below show.
    dialog.findViewById(R.id.positiveButton).performClick();
    app.run(300);
    assertEquals("localhost:8080", String.valueOf(custom.getTitle()));
    assertTrue(custom.isChecked());
    assertFalse(((RadioPreference) rows.findPreference("TinNewService0")).isChecked());
    assertEquals("localhost:8080", AppContext.getSettings().getPreferences().getString("self_define_ip", ""));
    // Finished and run, so the next click lands on the settings again.
    server.finish();
    app.run(300);

    app.click(R.id.btn_see_log).run(1000);
    LogFragment log = app.fragment(LogFragment.class);
    ListView lines = (ListView) ((com.tencent.component.widget.PullToRefreshListView) log.getView()).getRefreshableView();
    // Waits until the log list has lines before switching to another log from the menu.
    app.runUntil("log lines", 5000, () -> lines.getAdapter() != null && lines.getAdapter().getCount() > 0);
    // its WNS log (the menu's first item): the client got the custom server once, with the port its config gives
    shadowOf(log.getActivity()).clickMenuItem(1);
    String config = null;
    // Scans every line and keeps the last one containing "server config", so a later config line
    // overrides an earlier one.
    for (int i = 0; i < lines.getAdapter().getCount(); i++)
      if (lines.getAdapter().getItem(i).toString().contains("server config"))
        config = lines.getAdapter().getItem(i).toString();
    // The expected fragment closes the JSON object, so the custom host and port must be the value
    // of "default" and its last key.
    assertTrue(config, config.contains("\"default\":\"localhost:8080\"}"));
    log.getActivity().finish();
    app.run(300);

    // The device info screen is opened by btn_memory_leak.
    app.click(R.id.btn_memory_leak).run(500);
    DeviceInfoFragment info = app.fragment(DeviceInfoFragment.class);
    // The fragment's view is a ScrollView whose first child is the info TextView.
    TextView text = (TextView) ((ScrollView) info.getView()).getChildAt(0);
    assertTrue(text.getText().length() > 0);
  }

  /** Taps a row of a preference screen as its list would. */
  private static void click(ServerSettingActivity activity, Preference row)
  {
    ListView list = activity.getListView();
    // Finds the row by identity among the adapter's items, in list order.
    for (int i = 0; i < list.getAdapter().getCount(); i++)
    {
      if (list.getAdapter().getItem(i) == row)
      {
        // performItemClick goes through the list's item-click listener as a tap would, with the
        // position passed as the id too.
        list.performItemClick(null, i, i);
        return;
      }
    }
    // Reached only when the preference is not among the list's items.
    throw new AssertionError("no row " + row.getKey());
  }
}
