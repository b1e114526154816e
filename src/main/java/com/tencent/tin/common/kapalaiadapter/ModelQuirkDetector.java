/*
 * Maps the current device's model string to quirk flags. The static initializer of QuirkFlags
 * picks one apply method by manufacturer. That method converts the model to an enum constant name,
 * looks it up in the brand's enum from IMoblieModelConfig and sets the matching static flag in
 * QuirkFlags. A model that fails the lookup leaves all flags as they were. The single detector is
 * created lazily by getInstance, and every apply method locks on it while writing the shared
 * static flags.
 */
package com.tencent.tin.common.kapalaiadapter;

public class ModelQuirkDetector implements IMoblieModelConfig {

    private static ModelQuirkDetector instance;

    private ModelQuirkDetector() {
    }

    /**
     * Creates the instance on the first call; the second null check, made under the class lock,
     * stops two threads that both saw null from building two detectors.
     */
    public static ModelQuirkDetector getInstance() {
        if (instance == null) {
            synchronized (ModelQuirkDetector.class) {
                if (instance == null) {
                    instance = new ModelQuirkDetector();
                }
            }
        }
        return instance;
    }

    public synchronized void applySamsungModel(String model) {
        SAMSUNG val;
        // valueOf throws IllegalArgumentException when no constant has this name, and
        // toEnumConstantName throws on a null model; either way the method returns without
        // touching any flag.
        try {
            val = SAMSUNG.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        // No SAMSUNG constant has a case, so a recognized Samsung model also leaves the flags
        // unchanged.
        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyTianyuModel(String model) {
        TIANYU val;
        try {
            val = TIANYU.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {
            // Only the T621 sets a flag; the T580 and T619 fall through to default.
            case _K_TOUCH_T621:
                QuirkFlags.legacyQuirk = true;
                break;
            default:
                break;
        }
    }

    public synchronized void applyLenovoModel(String model) {
        LENOVO val;
        try {
            val = LENOVO.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyZteModel(String model) {
        ZTE val;
        try {
            val = ZTE.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyHuaweiModel(String model) {
        HUAWEI val;
        try {
            val = HUAWEI.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        // Both C8813 variants set the same Huawei flag; any other Huawei constant changes nothing.
        switch (val) {
            case _HUAWEI_C8813D:
                QuirkFlags.huaweiQuirk = true;
                break;
            case _HUAWEI_C8813:
                QuirkFlags.huaweiQuirk = true;
                break;
            default:
                break;
        }
    }

    public synchronized void applyKupaiModel(String model) {
        KUPAI val;
        try {
            val = KUPAI.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyOppoModel(String model) {
        OPPO val;
        try {
            val = OPPO.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyHtcModel(String model) {
        HTC val;
        try {
            val = HTC.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyBbkModel(String model) {
        BBK val;
        try {
            val = BBK.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyXiaomiModel(String model) {
        XIAOMI val;
        try {
            val = XIAOMI.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        // Flags here are only ever set to true, never cleared. MI 3 and MI 2A set the Xiaomi flag
        // that DeviceQuirks reports, while MI ONE C1 sets the legacy flag instead.
        switch (val) {
            case _MI_3:
                QuirkFlags.xiaomiQuirk = true;
                break;
            case _MI_2A:
                QuirkFlags.xiaomiQuirk = true;
                break;
            case _MI_ONE_C1:
                QuirkFlags.legacyQuirk = true;
                break;
            default:
                break;
        }
    }

    public synchronized void applyLgModel(String model) {
        LG val;
        try {
            val = LG.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        switch (val) {

            default:
                break;
        }
    }

    public synchronized void applyMeizuModel(String model) {
        MEIZU val;
        try {
            val = MEIZU.valueOf(toEnumConstantName(model));
        } catch (Exception e) {
            return;
        }

        // Both listed Meizu models set the same flag.
        switch (val) {
            case _M032:
                QuirkFlags.meizuQuirk = true;
                break;
            case _M356:
                QuirkFlags.meizuQuirk = true;
                break;
            default:
                break;
        }
    }

    /**
     * Builds the enum constant name for a model. Every dash, whitespace character or plus sign
     * becomes one underscore, the result is uppercased and an underscore is prefixed. For example
     * "mi 2a" becomes "mi_2a", then "MI_2A", then "_MI_2A", matching XIAOMI._MI_2A, and "huawei
     * c8813d" gives "_HUAWEI_C8813D". Two adjacent spaces give two underscores, so such a name
     * matches no constant.
     */
    private String toEnumConstantName(String model) {
        StringBuffer sb = new StringBuffer("_");
        String tmp = model.replaceAll("[-\\s+]", "_");
        tmp = tmp.toUpperCase();
        sb.append(tmp);
        return sb.toString();
    }
}
