/*
 * Names the editable board fields with codes 0 to 6 and 8 to 10. Each field is a singleton that
 * its constructor places in __values at a sequential index. Because code 7 is missing, table
 * indexes and codes diverge from the category field onward, and the convert methods handle this by
 * searching on value() or on the name rather than indexing by code.
 */
package QUALEBEX;

public final class EnumBoardField implements java.io.Serializable {
    public static final int _BoardFieldName = 0;
    public static final int _BoardFieldDesc = 1;
    public static final int _BoardFieldCover = 2;
    public static final int _BoardFieldTemplateSetId = 3;
    public static final int _BoardFieldCheckStatus = 4;
    public static final int _BoardFieldBatchWithoutTag = 5;
    public static final int _BoardFieldTag = 6;
    /**
     * Code 7 is skipped, so from here on each code is one more than its table index.
     */
    public static final int _BoardFieldCategory = 8;
    public static final int _BoardFieldMusic = 9;
    public static final int _BoardFieldPartnerUrl = 10;

    // Must be initialized before the instances below register themselves in it.
    private static EnumBoardField[] __values = new EnumBoardField[10];

    public static final EnumBoardField BoardFieldName = new EnumBoardField(0, _BoardFieldName, "BoardFieldName");

    public static final EnumBoardField BoardFieldDesc = new EnumBoardField(1, _BoardFieldDesc, "BoardFieldDesc");

    public static final EnumBoardField BoardFieldCover = new EnumBoardField(2, _BoardFieldCover, "BoardFieldCover");

    public static final EnumBoardField BoardFieldTemplateSetId = new EnumBoardField(3, _BoardFieldTemplateSetId, "BoardFieldTemplateSetId");

    public static final EnumBoardField BoardFieldCheckStatus = new EnumBoardField(4, _BoardFieldCheckStatus, "BoardFieldCheckStatus");

    public static final EnumBoardField BoardFieldBatchWithoutTag = new EnumBoardField(5, _BoardFieldBatchWithoutTag, "BoardFieldBatchWithoutTag");

    public static final EnumBoardField BoardFieldTag = new EnumBoardField(6, _BoardFieldTag, "BoardFieldTag");

    /**
     * Index 7 holds code 8. The table has 10 slots for 10 instances, even though the highest code
     * is 10.
     */
    public static final EnumBoardField BoardFieldCategory = new EnumBoardField(7, _BoardFieldCategory, "BoardFieldCategory");

    public static final EnumBoardField BoardFieldMusic = new EnumBoardField(8, _BoardFieldMusic, "BoardFieldMusic");

    public static final EnumBoardField BoardFieldPartnerUrl = new EnumBoardField(9, _BoardFieldPartnerUrl, "BoardFieldPartnerUrl");

    /**
     * Returns the code, which cannot be used to index __values directly. BoardFieldPartnerUrl has
     * code 10 but sits at index 9.
     */
    public int value() {
        return __value;
    }

    /**
     * Searches by code rather than by index because of the gap. convert(8) checks indexes 0 to 7
     * and returns BoardFieldCategory, while convert(7) matches nothing and reaches the assert,
     * returning null when assertions are off.
     */
    public static EnumBoardField convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Matches the exact constructor name, for example "BoardFieldMusic" returns BoardFieldMusic. A
     * differently cased name, or a null argument, finds nothing.
     */
    public static EnumBoardField convert(java.lang.String val) {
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
     * Index and value are passed separately so that a code can differ from its slot, as it does
     * for the last three fields.
     */
    private EnumBoardField(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
