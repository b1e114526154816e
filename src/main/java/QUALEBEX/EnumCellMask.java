/*
 * Defines ten cell flags whose codes are distinct powers of two from 1 to 512, one singleton each,
 * stored in __values in ascending order. value() yields the single bit of a flag, and the convert
 * methods map one code or one name back to its flag.
 */
package QUALEBEX;

public final class EnumCellMask implements java.io.Serializable {
    /**
     * Each code occupies its own bit, equal to 1 << index. For example, CellMaskPhoto is index 4
     * and 16 = 1 << 4, so codes can be combined with | and tested with & without overlap.
     */
    public static final int _CellMaskComm = 1;
    public static final int _CellMaskOwner = 2;
    public static final int _CellMaskTitle = 4;
    public static final int _CellMaskSummary = 8;
    public static final int _CellMaskPhoto = 16;
    public static final int _CellMaskBoard = 32;
    public static final int _CellMaskComment = 64;
    public static final int _CellMaskProfile = 128;
    public static final int _CellMaskBatch = 256;
    public static final int _CellMaskLike = 512;

    // Must be initialized before the instances below register themselves in it.
    private static EnumCellMask[] __values = new EnumCellMask[10];

    public static final EnumCellMask CellMaskComm = new EnumCellMask(0, _CellMaskComm, "CellMaskComm");

    public static final EnumCellMask CellMaskOwner = new EnumCellMask(1, _CellMaskOwner, "CellMaskOwner");

    public static final EnumCellMask CellMaskTitle = new EnumCellMask(2, _CellMaskTitle, "CellMaskTitle");

    public static final EnumCellMask CellMaskSummary = new EnumCellMask(3, _CellMaskSummary, "CellMaskSummary");

    public static final EnumCellMask CellMaskPhoto = new EnumCellMask(4, _CellMaskPhoto, "CellMaskPhoto");

    public static final EnumCellMask CellMaskBoard = new EnumCellMask(5, _CellMaskBoard, "CellMaskBoard");

    public static final EnumCellMask CellMaskComment = new EnumCellMask(6, _CellMaskComment, "CellMaskComment");

    public static final EnumCellMask CellMaskProfile = new EnumCellMask(7, _CellMaskProfile, "CellMaskProfile");

    public static final EnumCellMask CellMaskBatch = new EnumCellMask(8, _CellMaskBatch, "CellMaskBatch");

    public static final EnumCellMask CellMaskLike = new EnumCellMask(9, _CellMaskLike, "CellMaskLike");


    /**
     * Returns the single bit of this flag. Combining flags, as in CellMaskTitle.value() |
     * CellMaskPhoto.value() = 4 | 16 = 20, yields an int that no instance represents.
     */
    public int value() {
        return __value;
    }

    /**
     * Matches one flag only. convert(64) gives CellMaskComment, but a combined value such as 20,
     * or 0, matches nothing and hits the assert, or returns null when assertions are off.
     */
    public static EnumCellMask convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * The name lookup is exact and case-sensitive, for example "CellMaskLike" returns the flag
     * with code 512.
     */
    public static EnumCellMask convert(java.lang.String val) {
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
     * A new flag needs the next index and the next unused power of two to keep the bits from
     * overlapping.
     */
    private EnumCellMask(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
