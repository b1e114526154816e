/*
 * Hand-built enumeration of four terminal kinds whose int values are not their array positions:
 * indexes 0 to 3 hold values 1, 2, 3 and 10. Instances register themselves in __values during the
 * static block. convert looks them up by value or by name with a linear scan.
 */
package QUALEBEX;

import java.io.Serializable;

public final class ZEBRA_TERM
    implements Serializable
{

    private ZEBRA_TERM(int index, int value, String name)
    {
        __T = new String();
        __T = name;
        __value = value;
        __values[index] = this;
    }

    public static ZEBRA_TERM convert(int value)
    {
        // Compares value(), not the index, so convert(10) returns ZEBRA_TERM_END from slot 3, and
        // convert(0) finds nothing.
        for(int index = 0; index < __values.length; index++)
            if(__values[index].value() == value)
                return __values[index];

        // On no match the assert fires when assertions are enabled; otherwise null is returned.
        assert false;
        return null;
    }

    public static ZEBRA_TERM convert(String name)
    {
        for(int index = 0; index < __values.length; index++)
            if(__values[index].toString().equals(name))
                return __values[index];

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

    public static final int _ZEBRA_TERM_ANDROID = 1;
    public static final int _ZEBRA_TERM_END = 10;
    public static final int _ZEBRA_TERM_H5 = 3;
    public static final int _ZEBRA_TERM_IPHONE = 2;
    public static final ZEBRA_TERM ZEBRA_TERM_ANDROID;
    public static final ZEBRA_TERM ZEBRA_TERM_END;
    public static final ZEBRA_TERM ZEBRA_TERM_H5;
    public static final ZEBRA_TERM ZEBRA_TERM_IPHONE;
    private static ZEBRA_TERM __values[];
    private String __T;
    private int __value;

    static 
    {
        // The array length must match the four constructor calls, each of which uses a distinct
        // index.
        __values = new ZEBRA_TERM[4];
        ZEBRA_TERM_ANDROID = new ZEBRA_TERM(0, 1, "ZEBRA_TERM_ANDROID");
        ZEBRA_TERM_IPHONE = new ZEBRA_TERM(1, 2, "ZEBRA_TERM_IPHONE");
        ZEBRA_TERM_H5 = new ZEBRA_TERM(2, 3, "ZEBRA_TERM_H5");
        ZEBRA_TERM_END = new ZEBRA_TERM(3, 10, "ZEBRA_TERM_END");
    }
}
