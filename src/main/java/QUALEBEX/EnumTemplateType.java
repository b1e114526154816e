/*
 * Represents normal and freedom template types as two fixed instances with codes 0 and 1. The
 * constructor registers each one in __values at class initialization, and the convert methods scan
 * that array by code or name.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateType implements Serializable {
    private static EnumTemplateType[] __values = new EnumTemplateType[2];
    public static final EnumTemplateType EnumTemplateTypeNormal = new EnumTemplateType(0, 0, "EnumTemplateTypeNormal");
    public static final EnumTemplateType EnumTemplateTypeFreedom = new EnumTemplateType(1, 1, "EnumTemplateTypeFreedom");
    public static final int _EnumTemplateTypeFreedom = 1;
    public static final int _EnumTemplateTypeNormal = 0;
    private String __T = new String();
    private int __value;

    public static EnumTemplateType convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        // Any code besides 0 and 1 ends here: AssertionError under -ea, otherwise null for the
        // caller to handle.
        assert (false);
        return null;
    }

    public static EnumTemplateType convert(String desc) {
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

    /**
     * Returns the name given at construction, which convert(String) matches against.
     */
    public String toString() {
        return this.__T;
    }

    private EnumTemplateType(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
