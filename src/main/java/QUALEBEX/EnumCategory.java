/*
 * Assigns four categories the codes 3001 to 3004, one singleton each, stored in __values at
 * indexes 0 to 3. Because the codes are not table positions, the convert methods search for a
 * matching value() or name to turn external input back into an instance.
 */
package QUALEBEX;

public final class EnumCategory implements java.io.Serializable {
    public static final int _CategoryChild = 3001;
    public static final int _CategoryTravel = 3002;
    public static final int _CategoryFood = 3003;
    public static final int _CategoryPhotos = 3004;

    // Must be initialized before the instances below register themselves in it.
    private static EnumCategory[] __values = new EnumCategory[4];

    /**
     * Indexes 0 to 3 are separate from the codes 3001 to 3004, so a code must go through convert
     * and never straight into __values.
     */
    public static final EnumCategory CategoryChild = new EnumCategory(0, _CategoryChild, "CategoryChild");

    public static final EnumCategory CategoryTravel = new EnumCategory(1, _CategoryTravel, "CategoryTravel");

    public static final EnumCategory CategoryFood = new EnumCategory(2, _CategoryFood, "CategoryFood");

    public static final EnumCategory CategoryPhotos = new EnumCategory(3, _CategoryPhotos, "CategoryPhotos");



    public int value() {
        return __value;
    }

    /**
     * convert(3003) passes indexes 0 and 1 and returns CategoryFood at index 2. convert(2) looks
     * like an index but matches no code, so it reaches the assert.
     */
    public static EnumCategory convert(int value) {
        for (int i = 0; i < __values.length; i++) {
            if (__values[i].value() == value) {
                return __values[i];
            }
        }
        assert false;
        return null;
    }

    /**
     * The name lookup is case-sensitive and exact, for example "CategoryPhotos".
     */
    public static EnumCategory convert(java.lang.String val) {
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
     * A new category takes the next index, 4, and needs a fifth slot in __values.
     */
    private EnumCategory(int index, int value, java.lang.String s) {
        __T = s;
        __value = value;
        __values[index] = this;
    }

    private java.lang.String __T = new java.lang.String();
    private int __value;
}
