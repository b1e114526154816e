/*
 * Represents four template visibility states (public, non-public, deleted, invisible public) as
 * fixed instances with codes 0 to 3. Building each constant during class initialization registers
 * it in __values. The convert methods scan that table to map a code or name back to the instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateStatus implements Serializable {
    private static EnumTemplateStatus[] __values = new EnumTemplateStatus[4];
    public static final EnumTemplateStatus kPublicTemplate = new EnumTemplateStatus(0, 0, "kPublicTemplate");
    public static final EnumTemplateStatus kNonPublicTemplate = new EnumTemplateStatus(1, 1, "kNonPublicTemplate");
    public static final EnumTemplateStatus kDeletedTemplate = new EnumTemplateStatus(2, 2, "kDeletedTemplate");
    public static final EnumTemplateStatus kInvisiblePublicTemplate = new EnumTemplateStatus(3, 3,
            "kInvisiblePublicTemplate");
    public static final int _kDeletedTemplate = 2;
    public static final int _kInvisiblePublicTemplate = 3;
    public static final int _kNonPublicTemplate = 1;
    public static final int _kPublicTemplate = 0;
    private String __T = new String();
    private int __value;

    public static EnumTemplateStatus convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * A null desc matches nothing because String.equals(null) is false, so the call ends in the
     * assertion or a null result.
     */
    public static EnumTemplateStatus convert(String desc) {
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
     * Storing this in the static table happens while the class is still initializing, so the table
     * is complete only after the last constant is built.
     */
    private EnumTemplateStatus(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
