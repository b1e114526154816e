/*
 * Lists three component actions with codes 0 to 2, one singleton each. The constructor registers
 * each action in __values at an index equal to its code, and the convert methods search that table
 * by code or by name to return the matching instance.
 */
package QUALEBEX;

public final class EnumComponentAction implements java.io.Serializable {
    public static final int _ComponentActionNone = 0;
    public static final int _ComponentActionEditTag = 1;
    public static final int _ComponentActionReport = 2;

    // Must be initialized before the instances below register themselves in it.
    private static EnumComponentAction[] __values = new EnumComponentAction[3];

    /**
     * Code 0 is a real entry here, so convert(0) returns ComponentActionNone, not null.
     */
    public static final EnumComponentAction ComponentActionNone = new EnumComponentAction(0, _ComponentActionNone, "ComponentActionNone");

    public static final EnumComponentAction ComponentActionEditTag = new EnumComponentAction(1, _ComponentActionEditTag, "ComponentActionEditTag");

    public static final EnumComponentAction ComponentActionReport = new EnumComponentAction(2, _ComponentActionReport, "ComponentActionReport");



    public int value() {
        return __value;
    }

    /**
     * convert(1) returns ComponentActionEditTag. A code outside 0 to 2 fails the assert, or
     * returns null when assertions are disabled.
     */
    public static EnumComponentAction convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Compares exact names, so "ComponentActionReport" matches and "Report" does not.
     */
    public static EnumComponentAction convert(java.lang.String val) {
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
     * Each of the indexes 0 to 2 must be filled, or the scans in convert throw
     * NullPointerException on the empty slot.
     */
    private EnumComponentAction(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
