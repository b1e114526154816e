/*
 * Defines twelve component types with codes 1 to 12, one singleton each, stored in __values at
 * indexes 0 to 11. value() and toString() expose the code and name. The convert methods search the
 * table for a matching code or name, so code 0 or anything above 12 finds no instance.
 */
package QUALEBEX;

public final class EnumComponentType implements java.io.Serializable {
    /**
     * The codes begin at 1 rather than 0, so they are not table indexes.
     */
    public static final int _ComponentTypeImage = 1;
    public static final int _ComponentTypeText = 2;
    public static final int _ComponentTypeLogo = 3;
    public static final int _ComponentTypeColor = 4;
    public static final int _ComponentTypeLBS = 5;
    public static final int _ComponentTypeNickName = 6;
    public static final int _ComponentTypeBoardName = 7;
    public static final int _ComponentTypeExifButton = 8;
    public static final int _ComponentTypeDate = 9;
    public static final int _ComponentTypeTag = 10;
    public static final int _ComponentTypeBoardInfo = 11;
    public static final int _ComponentTypePhotoMV = 12;

    // Must be initialized before the instances below register themselves in it.
    private static EnumComponentType[] __values = new EnumComponentType[12];

    /**
     * Each index is one less than the code, for example ComponentTypeImage is index 0 with code 1.
     */
    public static final EnumComponentType ComponentTypeImage = new EnumComponentType(0, _ComponentTypeImage, "ComponentTypeImage");

    public static final EnumComponentType ComponentTypeText = new EnumComponentType(1, _ComponentTypeText, "ComponentTypeText");

    public static final EnumComponentType ComponentTypeLogo = new EnumComponentType(2, _ComponentTypeLogo, "ComponentTypeLogo");

    public static final EnumComponentType ComponentTypeColor = new EnumComponentType(3, _ComponentTypeColor, "ComponentTypeColor");

    public static final EnumComponentType ComponentTypeLBS = new EnumComponentType(4, _ComponentTypeLBS, "ComponentTypeLBS");

    public static final EnumComponentType ComponentTypeNickName = new EnumComponentType(5, _ComponentTypeNickName, "ComponentTypeNickName");

    public static final EnumComponentType ComponentTypeBoardName = new EnumComponentType(6, _ComponentTypeBoardName, "ComponentTypeBoardName");

    public static final EnumComponentType ComponentTypeExifButton = new EnumComponentType(7, _ComponentTypeExifButton, "ComponentTypeExifButton");

    public static final EnumComponentType ComponentTypeDate = new EnumComponentType(8, _ComponentTypeDate, "ComponentTypeDate");

    public static final EnumComponentType ComponentTypeTag = new EnumComponentType(9, _ComponentTypeTag, "ComponentTypeTag");

    public static final EnumComponentType ComponentTypeBoardInfo = new EnumComponentType(10, _ComponentTypeBoardInfo, "ComponentTypeBoardInfo");

    /**
     * ComponentTypePhotoMV takes the last of the 12 slots. Another type would need a larger array
     * and index 12.
     */
    public static final EnumComponentType ComponentTypePhotoMV = new EnumComponentType(11, _ComponentTypePhotoMV, "ComponentTypePhotoMV");


    /**
     * Returns the code from 1 to 12. Using it as an index into __values would be off by one and
     * would overrun the array at 12.
     */
    public int value() {
        return __value;
    }

    /**
     * Walks the table in index order. convert(9) compares codes 1 through 9 and returns
     * ComponentTypeDate at index 8, while convert(0) or convert(13) matches nothing.
     */
    public static EnumComponentType convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        // With assertions enabled, an unmatched code throws AssertionError here. Otherwise the
        // null below reaches the caller.
        assert false;
        return null;
    }

    /**
     * Compares exact, case-sensitive names. "ComponentTypeLBS" matches, but "ComponentTypeLbs" and
     * a null argument do not.
     */
    public static EnumComponentType convert(java.lang.String val) {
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
     * Stores the instance under index, not under value. This keeps the lookup table dense even
     * though the codes start at 1.
     */
    private EnumComponentType(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
