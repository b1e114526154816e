/*
 * Represents three share targets as fixed instances that pair an int code with a name. The
 * constructor fills __values by index at class load, and the convert methods search it, returning
 * null when nothing matches and assertions are off.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumShareType implements Serializable {
    private static EnumShareType[] __values = new EnumShareType[3];
    public static final EnumShareType ShareToNone = new EnumShareType(0, 0, "ShareToNone");
    public static final EnumShareType ShareToQzone = new EnumShareType(1, 1, "ShareToQzone");
    public static final EnumShareType ShareToWeibo = new EnumShareType(2, 2, "ShareToWeibo");
    /**
     * These literal ints are compile-time constants, so declaring them after the instances does
     * not matter. They must stay equal to the codes passed to the constructors above.
     */
    public static final int _ShareToNone = 0;
    public static final int _ShareToQzone = 1;
    public static final int _ShareToWeibo = 2;
    private String __T = new String();
    private int __value;

    public static EnumShareType convert(int enum_value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == enum_value) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public static EnumShareType convert(String desc) {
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

    private EnumShareType(int index, int enum_value, String str_value) {
        this.__T = str_value;
        this.__value = enum_value;
        __values[index] = this;
    }
}
