/*
 * Represents three template release targets as fixed instances with codes 0 to 2. Each private
 * constructor call records its instance in __values, and the convert methods scan that table to
 * recover an instance from a code or a name.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateRelease implements Serializable {
    private static EnumTemplateRelease[] __values = new EnumTemplateRelease[3];
    public static final EnumTemplateRelease kTemplateRelease = new EnumTemplateRelease(0, 0, "kTemplateRelease");
    public static final EnumTemplateRelease kTemplateReleaseToDB = new EnumTemplateRelease(1, 1, "kTemplateReleaseToDB");
    public static final EnumTemplateRelease kTemplateReleaseToPublic = new EnumTemplateRelease(2, 2,
            "kTemplateReleaseToPublic");
    public static final int _kTemplateRelease = 0;
    public static final int _kTemplateReleaseToDB = 1;
    public static final int _kTemplateReleaseToPublic = 2;
    private String __T = new String();
    private int __value;

    /**
     * For code 2 the scan passes kTemplateRelease and kTemplateReleaseToDB and returns
     * kTemplateReleaseToPublic. A code outside 0 to 2 returns null when assertions are disabled.
     */
    public static EnumTemplateRelease convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public static EnumTemplateRelease convert(String desc) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(desc)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public int value() {
        return this.__value;
    }

    public String toString() {
        return this.__T;
    }

    /**
     * index picks the slot in __values and enum_value becomes the code; the two are equal for
     * every constant here.
     */
    private EnumTemplateRelease(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
