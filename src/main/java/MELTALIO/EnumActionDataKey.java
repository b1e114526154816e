/*
 * Defines a fixed set of integer-coded keys in the typesafe-enum style. Each constant holds a code
 * and a name and registers itself in the static __values table when built. convert looks a
 * constant up by code or by name. Here codes 0 to 13 equal their slots in the table.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumActionDataKey
    implements Serializable
{

    public static final EnumActionDataKey actiontype;
    public static final int _actiontype = 0;
    public static final EnumActionDataKey subactiontype;
    public static final int _subactiontype = 1;
    public static final EnumActionDataKey reserves;
    public static final int _reserves = 2;
    public static final EnumActionDataKey refer;
    public static final int _refer = 3;
    public static final EnumActionDataKey touin;
    public static final int _touin = 4;
    public static final EnumActionDataKey photoid;
    public static final int _photoid = 5;
    public static final EnumActionDataKey batchid;
    public static final int _batchid = 6;
    public static final EnumActionDataKey boardid;
    public static final int _boardid = 7;
    public static final EnumActionDataKey reserves2;
    public static final int _reserves2 = 8;
    public static final EnumActionDataKey online_time;
    public static final int _online_time = 9;
    public static final EnumActionDataKey reserves3;
    public static final int _reserves3 = 10;
    public static final EnumActionDataKey reserves1;
    public static final int _reserves1 = 11;
    public static final EnumActionDataKey modify_time;
    public static final int _modify_time = 12;
    public static final EnumActionDataKey topicid;
    public static final int _topicid = 13;

    /**
     * Linear scan comparing each constant's value(): convert(4) returns touin. An unknown code
     * such as 14 trips the assertion when assertions are enabled and otherwise returns null.
     */
    public static EnumActionDataKey convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Matches by exact, case-sensitive name. A null argument matches nothing because equals(null)
     * is false.
     */
    public static EnumActionDataKey convert(String s)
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
     * The first argument is the slot in __values and the second is the code; they are kept
     * separate so a code need not equal its slot.
     */
    private EnumActionDataKey(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    /**
     * Sized to the constant count, 14. It must be declared above the static block so the array
     * exists before the constructors write into it.
     */
    private static EnumActionDataKey __values[] = new EnumActionDataKey[14];

    static 
    {
        actiontype = new EnumActionDataKey(0, 0, "actiontype");
        subactiontype = new EnumActionDataKey(1, 1, "subactiontype");
        reserves = new EnumActionDataKey(2, 2, "reserves");
        refer = new EnumActionDataKey(3, 3, "refer");
        touin = new EnumActionDataKey(4, 4, "touin");
        photoid = new EnumActionDataKey(5, 5, "photoid");
        batchid = new EnumActionDataKey(6, 6, "batchid");
        boardid = new EnumActionDataKey(7, 7, "boardid");
        reserves2 = new EnumActionDataKey(8, 8, "reserves2");
        online_time = new EnumActionDataKey(9, 9, "online_time");
        reserves3 = new EnumActionDataKey(10, 10, "reserves3");
        reserves1 = new EnumActionDataKey(11, 11, "reserves1");
        modify_time = new EnumActionDataKey(12, 12, "modify_time");
        topicid = new EnumActionDataKey(13, 13, "topicid");
    }
}
