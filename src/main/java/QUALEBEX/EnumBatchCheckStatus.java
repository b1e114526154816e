/*
 * Maps the five batch check statuses to integer codes 0 to 4 and back. Each status is a singleton
 * that its constructor registers in __values at an index equal to its code, and the two convert
 * methods search that table by code or by name.
 */
package QUALEBEX;

public final class EnumBatchCheckStatus implements java.io.Serializable {
    public static final int _ToBeCheck = 0;
    public static final int _CheckStar = 1;
    public static final int _CheckBlock = 2;
    public static final int _CheckSucc = 3;
    public static final int _CheckNormalStar = 4;

    // Must be initialized before the instances below register themselves in it.
    private static EnumBatchCheckStatus[] __values = new EnumBatchCheckStatus[5];

    /**
     * Index and code are equal in this class, so __values[k] holds the status with code k.
     */
    public static final EnumBatchCheckStatus ToBeCheck = new EnumBatchCheckStatus(0, _ToBeCheck, "ToBeCheck");

    public static final EnumBatchCheckStatus CheckStar = new EnumBatchCheckStatus(1, _CheckStar, "CheckStar");

    public static final EnumBatchCheckStatus CheckBlock = new EnumBatchCheckStatus(2, _CheckBlock, "CheckBlock");

    public static final EnumBatchCheckStatus CheckSucc = new EnumBatchCheckStatus(3, _CheckSucc, "CheckSucc");

    public static final EnumBatchCheckStatus CheckNormalStar = new EnumBatchCheckStatus(4, _CheckNormalStar, "CheckNormalStar");



    public int value() {
        return __value;
    }

    /**
     * Scans all five slots. convert(3) returns CheckSucc, while convert(5) or a negative code
     * fails the assert, or returns null when assertions are off.
     */
    public static EnumBatchCheckStatus convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * The name lookup is exact and case-sensitive, so "CheckStar" matches and "checkstar" returns
     * null or fails the assert.
     */
    public static EnumBatchCheckStatus convert(java.lang.String val) {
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
     * The caller must pass an unused index below 5, or it would overwrite another status or throw
     * ArrayIndexOutOfBoundsException during class initialization.
     */
    private EnumBatchCheckStatus(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
