/*
 * Represents four tag orientations (left, top, right, bottom) as fixed instances that pair a code
 * with a name. The constructor registers each instance in __values as the class loads. The convert
 * methods scan that array to turn a code or name back into the shared instance.
 */
package QUALEBEX;

import java.io.Serializable;

public final class EnumTagOrientation implements Serializable {
    private static EnumTagOrientation[] __values = new EnumTagOrientation[4];

    // 左
    public static final int _TagOrientationLeft = 0;
    public static final EnumTagOrientation TagOrientationLeft = new EnumTagOrientation(0, _TagOrientationLeft,
            "TagOrientationLeft");

    // 上
    public static final int _TagOrientationTop = _TagOrientationLeft + 1;
    public static final EnumTagOrientation TagOrientationTop = new EnumTagOrientation(1, _TagOrientationTop,
            "TagOrientationTop");

    // 右
    public static final int _TagOrientationRight = _TagOrientationTop + 1;
    public static final EnumTagOrientation TagOrientationRight = new EnumTagOrientation(2, _TagOrientationRight,
            "TagOrientationRight");

    // 底
    public static final int _TagOrientationBottom = _TagOrientationRight + 1;
    public static final EnumTagOrientation TagOrientationBottom = new EnumTagOrientation(3, _TagOrientationBottom,
            "TagOrientationBottom");

    public int value() {
        return __value;
    }

    public static EnumTagOrientation convert(int val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == val)
                return __values[i];
        }
        assert (false);
        return null;
    }

    /**
     * convert("TagOrientationTop") returns TagOrientationTop. The name strings passed to the
     * constructor are the only inputs that match, since each one is compared through toString().
     */
    public static EnumTagOrientation convert(String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert (false);
        return null;
    }

    public String toString() {
        return __T;
    }

    private EnumTagOrientation(int index, int val, String s) {
        __T = s;
        __value = val;
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
