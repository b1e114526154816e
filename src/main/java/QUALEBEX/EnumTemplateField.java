/*
 * Represents seven board-field identifiers as fixed instances with codes 0 to 6, each pairing a
 * code with its name. The constructor stores every instance at its index in __values while the
 * class initializes. convert(int) and convert(String) scan the slots in order, so lookup cost
 * grows with the number of constants, and value() and toString() return the stored pair.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTemplateField implements Serializable {
    /**
     * Length 7 matches the seven constants. Adding a constant means growing this array, or its
     * constructor call throws ArrayIndexOutOfBoundsException during class initialization.
     */
    private static EnumTemplateField[] __values = new EnumTemplateField[7];
    public static final EnumTemplateField BoardFieldImportant = new EnumTemplateField(0, 0, "BoardFieldImportant");
    public static final EnumTemplateField BoardFieldBegin = new EnumTemplateField(1, 1, "BoardFieldBegin");
    public static final EnumTemplateField BoardFieldEnd = new EnumTemplateField(2, 2, "BoardFieldEnd");
    public static final EnumTemplateField BoardFieldStatus = new EnumTemplateField(3, 3, "BoardFieldStatus");
    public static final EnumTemplateField BoardFieldTimestamp = new EnumTemplateField(4, 4, "BoardFieldTimestamp");
    public static final EnumTemplateField BoardFieldTemplate = new EnumTemplateField(5, 5, "BoardFieldTemplate");
    public static final EnumTemplateField BoardFieldIsNew = new EnumTemplateField(6, 6, "BoardFieldIsNew");
    /**
     * These are listed out of code order, but each value agrees with its constructor call; for
     * example, BoardFieldIsNew was built with code 6 and _BoardFieldIsNew is 6.
     */
    public static final int _BoardFieldBegin = 1;
    public static final int _BoardFieldEnd = 2;
    public static final int _BoardFieldImportant = 0;
    public static final int _BoardFieldIsNew = 6;
    public static final int _BoardFieldStatus = 3;
    public static final int _BoardFieldTemplate = 5;
    public static final int _BoardFieldTimestamp = 4;
    private String __T = new String();
    private int __value;

    public static EnumTemplateField convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public static EnumTemplateField convert(String desc) {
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

    private EnumTemplateField(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
