/*
 * Three operation codes, 1 for OperExpose, 2 for OperClick and 3 for OperClose, held in a
 * three-slot table. convert resolves codes or names to the constants created once in the static
 * block.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumQbossOperType
    implements Serializable
{

    public static final EnumQbossOperType OperExpose;
    public static final int _OperExpose = 1;
    public static final EnumQbossOperType OperClick;
    public static final int _OperClick = 2;
    public static final EnumQbossOperType OperClose;
    public static final int _OperClose = 3;

    /**
     * Slot and code differ by one here, so convert(1) returns OperExpose from slot 0, and
     * convert(0) returns null.
     */
    public static EnumQbossOperType convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    public static EnumQbossOperType convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
                return __values[i];

        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    /**
     * Each call records the new constant in __values at index i, which the static block keeps
     * within 0 to 2.
     */
    private EnumQbossOperType(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    private static EnumQbossOperType __values[] = new EnumQbossOperType[3];

    static 
    {
        OperExpose = new EnumQbossOperType(0, 1, "OperExpose");
        OperClick = new EnumQbossOperType(1, 2, "OperClick");
        OperClose = new EnumQbossOperType(2, 3, "OperClose");
    }
}
