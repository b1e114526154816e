/*
 * Names three board batch fields with codes 0 to 2, one singleton each. The singletons are
 * registered by their constructors in __values, and the convert methods search that table to map a
 * code or a name back to an instance.
 */
package QUALEBEX;

public final class EnumBoardBatchField implements java.io.Serializable {
    public static final int _BoardBatchFieldSummy = 0;
    public static final int _BoardBatchFieldPage = 1;
    public static final int _BoardBatchCheckStatus = 2;

    // Must be initialized before the instances below register themselves in it.
    private static EnumBoardBatchField[] __values = new EnumBoardBatchField[3];

    /**
     * Table index equals code for all three instances.
     */
    public static final EnumBoardBatchField BoardBatchFieldSummy = new EnumBoardBatchField(0, _BoardBatchFieldSummy, "BoardBatchFieldSummy");

    public static final EnumBoardBatchField BoardBatchFieldPage = new EnumBoardBatchField(1, _BoardBatchFieldPage, "BoardBatchFieldPage");

    public static final EnumBoardBatchField BoardBatchCheckStatus = new EnumBoardBatchField(2, _BoardBatchCheckStatus, "BoardBatchCheckStatus");



    public int value() {
        return __value;
    }

    /**
     * convert(2) returns BoardBatchCheckStatus. Any code outside 0 to 2 reaches the assert, or
     * yields null when assertions are disabled.
     */
    public static EnumBoardBatchField convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Compares against the names exactly as given to the constructors. The third name is
     * "BoardBatchCheckStatus", so "BoardBatchFieldCheckStatus" does not match.
     */
    public static EnumBoardBatchField convert(java.lang.String val) {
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
     * Stores the instance under index, not under value, which is why convert must search rather
     * than index directly.
     */
    private EnumBoardBatchField(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
