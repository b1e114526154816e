/*
 * Names two component tags with codes 1 and 2, held in __values at indexes 0 and 1. The convert
 * methods search this two-entry table by code or by name.
 */
package QUALEBEX;

public final class EnumComponentTag implements java.io.Serializable {
    public static final int _ComponentTagTitle = 1;
    public static final int _ComponentTagSummary = 2;

    // Must be initialized before the instances below register themselves in it.
    private static EnumComponentTag[] __values = new EnumComponentTag[2];

    /**
     * Codes start at 1, so each index is code minus 1.
     */
    public static final EnumComponentTag ComponentTagTitle = new EnumComponentTag(0, _ComponentTagTitle, "ComponentTagTitle");

    public static final EnumComponentTag ComponentTagSummary = new EnumComponentTag(1, _ComponentTagSummary, "ComponentTagSummary");


    public int value() {
        return __value;
    }

    /**
     * convert(2) returns ComponentTagSummary at index 1. convert(0) matches nothing and reaches
     * the assert, or returns null when assertions are off.
     */
    public static EnumComponentTag convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * Requires an exact name match, for example "ComponentTagTitle".
     */
    public static EnumComponentTag convert(java.lang.String val) {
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
     * The table holds exactly two slots, so a third tag needs a larger array and index 2.
     */
    private EnumComponentTag(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
