/*
 * Network-type codes 0 to 3, each stored in the matching slot of __values so that convert can
 * resolve a code or a name to its shared constant. The static block must run after __values is
 * allocated, which its position below the field guarantees.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumNetworkType
    implements Serializable
{

    public static final EnumNetworkType eNetworkTypeUnkown;
    public static final int _eNetworkTypeUnkown = 0;
    public static final EnumNetworkType eNetworkTypeWiFi;
    public static final int _eNetworkTypeWiFi = 1;
    public static final EnumNetworkType eNetworkType3G;
    public static final int _eNetworkType3G = 2;
    public static final EnumNetworkType eNetworkType2G;
    public static final int _eNetworkType2G = 3;

    /**
     * With codes equal to slots, convert(1) returns eNetworkTypeWiFi on the second iteration.
     * Negative codes or codes from 4 upward return null after the assert.
     */
    public static EnumNetworkType convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Lookup uses the exact registered names, so spellings must match the static block character
     * for character.
     */
    public static EnumNetworkType convert(String s)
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

    private EnumNetworkType(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    private static EnumNetworkType __values[] = new EnumNetworkType[4];

    static 
    {
        eNetworkTypeUnkown = new EnumNetworkType(0, 0, "eNetworkTypeUnkown");
        eNetworkTypeWiFi = new EnumNetworkType(1, 1, "eNetworkTypeWiFi");
        eNetworkType3G = new EnumNetworkType(2, 2, "eNetworkType3G");
        eNetworkType2G = new EnumNetworkType(3, 3, "eNetworkType2G");
    }
}
