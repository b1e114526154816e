/*
 * Reports the current network kind as a small integer. Also builds a per-process device identifier
 * from telephony and Android settings values, cached in a static field after the first successful
 * build.
 */
package com.tencent.miniqqmusic.basic.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.miniqqmusic.basic.net.NetworkUtil;

import java.util.UUID;

public class DeviceIdUtil {

  /**
   * Returns 1 for Wi-Fi, 0 for mobile, and 2 when disconnected or connected by anything else.
   */
  public static int getNetworkType(Context context) {
    if (NetworkUtil.isConnected(context)) {
      if (NetworkUtil.isWifi(context)) {
        return 1;
      } else if (NetworkUtil.isMobile(context)) {
        return 0;
      }
    }
    return 2;
  }

  public static String cachedNetType = null;

  public static String deviceUuid = null;

  public static String cachedSubscriberId = null;

  public static String cachedSimSerial = null;

  public static String getDeviceUuid(Context context) {
    if (DeviceIdUtil.deviceUuid == null) {
      // A null context returns an empty string without caching, so a later call with a context can
      // still build the ID.
      if (context == null) {
        return "";
      }
      TelephonyManager manager = (TelephonyManager) context.getApplicationContext()
          .getSystemService(
              Context.TELEPHONY_SERVICE);

      // Appending "" turns a null result into the string "null", so hashCode below never fails.
      String deviceId = manager.getDeviceId() + "";
      String simSerialNumber = manager.getSimSerialNumber()
          + "";

      String androidid = Settings.Secure.getString(context.getContentResolver(),
          Settings.Secure.ANDROID_ID) + "";

      long idd1 = (long) androidid.hashCode();
      // The current time is ORed in, so the ID differs between processes and stays stable only
      // through the static cache.
      long idd2 = ((long) deviceId.hashCode() << 32)
          | (long) simSerialNumber.hashCode() | System.currentTimeMillis();

      UUID uuid = new UUID(idd1, idd2);
      if (uuid.toString() != null) {
        // Dropping the dashes leaves 32 hex characters.
        DeviceIdUtil.deviceUuid = uuid.toString().replace("-", "");
      }
    }
    return DeviceIdUtil.deviceUuid;
  }

}
