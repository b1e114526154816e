/*
 * Holds process-wide quirk flags that start false. They are set once, when the class is first
 * loaded, by reading the device manufacturer and model and passing the model to the matching
 * ModelQuirkDetector method.
 */
package com.tencent.tin.common.kapalaiadapter;

import android.os.Build;
import android.text.TextUtils;

public class QuirkFlags {

    /**
     * Static field initializers run before the static block below. The block must stay after these
     * declarations, or the false values would overwrite the flags the detector sets.
     */
    public static boolean meizuQuirk = false;

    public static boolean xiaomiQuirk = false;

    public static boolean huaweiQuirk = false;

    public static boolean legacyQuirk = false;

    static {
        // Set the quirk flags for the current device from its manufacturer and model
        String model = android.os.Build.MODEL.toLowerCase();
        String brand = Build.MANUFACTURER.toLowerCase();

        // An empty model or manufacturer skips detection, and all flags stay false. Otherwise the
        // first manufacturer substring that matches wins, so "sprd" sends a device to the Tianyu
        // table, and a manufacturer containing two listed names uses the earlier branch.
        if (TextUtils.isEmpty(model) || TextUtils.isEmpty(brand)) {
        } else if (brand.indexOf("samsung") >= 0) {
            ModelQuirkDetector.getInstance().applySamsungModel(model);
        } else if (brand.indexOf("k-touch") >= 0 || brand.indexOf("sprd") >= 0) {
            ModelQuirkDetector.getInstance().applyTianyuModel(model);
        } else if (brand.indexOf("lenovo") >= 0) {
            ModelQuirkDetector.getInstance().applyLenovoModel(model);
        } else if (brand.indexOf("zte") >= 0) {
            ModelQuirkDetector.getInstance().applyZteModel(model);
        } else if (brand.indexOf("huawei") >= 0) {
            ModelQuirkDetector.getInstance().applyHuaweiModel(model);
        } else if (brand.indexOf("yulong") >= 0) {
            ModelQuirkDetector.getInstance().applyKupaiModel(model);
        } else if (brand.indexOf("oppo") >= 0) {
            ModelQuirkDetector.getInstance().applyOppoModel(model);
        } else if (brand.indexOf("htc") >= 0) {
            ModelQuirkDetector.getInstance().applyHtcModel(model);
        } else if (brand.indexOf("bbk") >= 0) {
            ModelQuirkDetector.getInstance().applyBbkModel(model);
        } else if (brand.indexOf("xiaomi") >= 0) {
            ModelQuirkDetector.getInstance().applyXiaomiModel(model);
        } else if (brand.indexOf("lge") >= 0) {
            ModelQuirkDetector.getInstance().applyLgModel(model);
        } else if (brand.indexOf("meizu") >= 0) {
            ModelQuirkDetector.getInstance().applyMeizuModel(model);
        }
    }
}
