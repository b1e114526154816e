/*
 * Represents three text alignments (left, center, right) as fixed instances with codes 0 to 2.
 * Each constructor call writes its instance into __values at the given index while the class
 * initializes. convert(int) or convert(String) scans that array to return the shared instance, or
 * null when nothing matches and assertions are off.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTextAlignment implements Serializable {
    private static EnumTextAlignment[] __values = new EnumTextAlignment[3];
    public static final EnumTextAlignment TextAlignmentLeft = new EnumTextAlignment(0, 0, "TextAlignmentLeft");
    public static final EnumTextAlignment TextAlignmentCenter = new EnumTextAlignment(1, 1, "TextAlignmentCenter");
    public static final EnumTextAlignment TextAlignmentRight = new EnumTextAlignment(2, 2, "TextAlignmentRight");
    public static final int _TextAlignmentCenter = 1;
    public static final int _TextAlignmentLeft = 0;
    public static final int _TextAlignmentRight = 2;
    private String __T = new String();
    private int __value;

    public static EnumTextAlignment convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    /**
     * convert("TextAlignmentCenter") finds slot 1 and returns TextAlignmentCenter, whose value()
     * is 1.
     */
    public static EnumTextAlignment convert(String desc) {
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
     * Both fields are set before the instance is stored, so every registered entry already carries
     * its code and name.
     */
    private EnumTextAlignment(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
