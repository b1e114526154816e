/*
 * Lists four board states with codes 0 to 3, one singleton each. The constructor registers each
 * state in __values at an index equal to its code, and the convert methods search that table by
 * code or by name.
 */
package QUALEBEX;

public final class EnumBoardStatus implements java.io.Serializable {
    public static final int _NormalBoard = 0;
    public static final int _StarBoard = 1;
    public static final int _BlockBoard = 2;
    public static final int _UserDel = 3;

    // Must be initialized before the instances below register themselves in it.
    private static EnumBoardStatus[] __values = new EnumBoardStatus[4];

    /**
     * Index and code match for every state here.
     */
    public static final EnumBoardStatus NormalBoard = new EnumBoardStatus(0, _NormalBoard, "NormalBoard");

    public static final EnumBoardStatus StarBoard = new EnumBoardStatus(1, _StarBoard, "StarBoard");

    public static final EnumBoardStatus BlockBoard = new EnumBoardStatus(2, _BlockBoard, "BlockBoard");

    public static final EnumBoardStatus UserDel = new EnumBoardStatus(3, _UserDel, "UserDel");



    public int value() {
        return __value;
    }

    /**
     * For example, convert(2) returns BlockBoard after three comparisons. A code of 4 or more
     * fails the assert, or yields null when assertions are disabled.
     */
    public static EnumBoardStatus convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Requires the exact name, for example "UserDel". Any other string, including null, falls
     * through to the assert.
     */
    public static EnumBoardStatus convert(java.lang.String val) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].toString().equals(val)) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    public java.lang.String toString() {
        return __T;
    }

    /**
     * Each index from 0 to 3 must be used exactly once, or convert meets a null slot and throws
     * NullPointerException.
     */
    private EnumBoardStatus(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
