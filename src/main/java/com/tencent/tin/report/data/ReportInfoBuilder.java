/*
 * Turns the parameters held by ReportData into a JSON object. toJson copies every parameter and
 * adds default identity fields only where the caller left them out. It rescales "time" and, when a
 * "msg" parameter is present, builds a device snapshot with FieldBuffer. The private helpers below
 * supply that snapshot's DNS addresses and free storage sizes.
 */
package com.tencent.tin.report.data;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.report.ReportData;
import com.tencent.tin.common.AppContext;
import com.tencent.tin.common.AppVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportInfoBuilder extends ReportData {

    // Converts an int IPv4 address (lowest byte first) to dotted notation.
    private static String ipToString(int i) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(i & 255).append('.');
        stringBuffer.append((i >>>= 8) & 255).append('.');
        stringBuffer.append((i >>>= 8) & 255).append('.');
        stringBuffer.append((i >>> 8) & 255);
        return stringBuffer.toString();
    }

    /**
     * Negative sizes come back as an empty string.
     */
    private static String formatBytes(long j) {
        return formatBytes(0, (float) j);
    }

    /**
     * Divides by 1024 and moves up one unit per call until the value is below 1024, then prints
     * two decimals; for example 1536 becomes 1.5 at level 1 and yields "1.50KB". Level 6 or higher
     * has no unit name, so the number is printed bare.
     */
    private static String formatBytes(int i, float f) {
        if (f < 0.0f) {
            return "";
        }
        if (f < 1024.0f) {
            return String.format("%.2f", new Object[]{Float.valueOf(f)}) + sizeUnit(i);
        }
        return formatBytes(i + 1, f / 1024.0f);
    }

    private static String sizeUnit(int i) {
        if (i == 0) {
            return "byte";
        }
        if (i == 1) {
            return "KB";
        }
        if (i == 2) {
            return "MB";
        }
        if (i == 3) {
            return "GB";
        }
        if (i == 4) {
            return "TB";
        }
        if (i == 5) {
            return "PB";
        }
        return "";
    }

    /**
     * Caller values always win: each default below is written only when its key is missing.
     */
    public JSONObject toJson() throws JSONException {
        boolean z = true;
        JSONObject jSONObject = new JSONObject();
        for (String str : this.params.keySet()) {
            jSONObject.put(str, this.params.get(str));
        }
        if (!this.params.containsKey("uin")) {
            jSONObject.put("uin", AppContext.getAccount().getUin());
        }
        if (!this.params.containsKey("refer")) {
            jSONObject.put("refer", "WeTin");
        }
        if (!this.params.containsKey("terminal")) {
            jSONObject.put("terminal", "Android");
        }
        if (!this.params.containsKey("terminalver")) {
            jSONObject.put("terminalver", AppVersion.getVersionName());
        }
        // Integer division by 1000, so 1500 becomes 1.
        if (this.params.containsKey("time")) {
            jSONObject.put("time", this.params.getLong("time") / 1000);
        }
        // The device snapshot is added only for reports that carry "msg".
        if (this.params.containsKey("msg")) {
            FieldBuffer fieldBuffer = new FieldBuffer();
            // getDhcpInfo may return null, in which case field 6 reads "none"; otherwise it holds
            // both DNS servers joined by a comma.
            DhcpInfo dhcpInfo = ((WifiManager) AppContext.getApplication().getSystemService("wifi")).getDhcpInfo();
            String dns = dhcpInfo != null ? ipToString(dhcpInfo.dns1) + "," + ipToString(dhcpInfo.dns2) : "none";
            fieldBuffer.setField(0, Build.MODEL);
            fieldBuffer.setField(1, Build.VERSION.RELEASE);
            // Field 2 is "1" when external storage is reported available and "0" otherwise.
            if (!StorageUtils.isExternalStorageAvailable(AppContext.getApplication())) {
                z = false;
            }
            fieldBuffer.setField(2, String.valueOf(z ? 1 : 0));
            fieldBuffer.setField(3, formatBytes(StorageUtils.getExternalAvailableSize()));
            fieldBuffer.setField(4, formatBytes(StorageUtils.getInternalAvailableSize()));
            // Fields 5 and 7 to 10 stay unset and join as empty slots.
            fieldBuffer.setField(6, dns);
            String join = fieldBuffer.join();
            // An existing "extend" value is kept in front, with the snapshot appended after one
            // more '|'.
            jSONObject.put("extend", this.params.containsKey("extend") ? this.params.getString("extend") + "|" + join : join);
        }
        return jSONObject;
    }
}
