/*
 * Enumerates the keys used for analysis data, codes 0 to 19, with each code equal to its table
 * slot. Constants are built in the static block, each storing its name and code and recording
 * itself in __values. convert(int) and convert(String) scan that table, while value() and
 * toString() give back the code and name.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumAnalysisDataKey
    implements Serializable
{

    public static final EnumAnalysisDataKey AnalysisType;
    public static final int _AnalysisType = 0;
    public static final EnumAnalysisDataKey AnalysisTarget;
    public static final int _AnalysisTarget = 1;
    public static final EnumAnalysisDataKey AnalysisDataKeyNetWork;
    public static final int _AnalysisDataKeyNetWork = 2;
    public static final EnumAnalysisDataKey AnalysisDataKeyUrl;
    public static final int _AnalysisDataKeyUrl = 3;
    public static final EnumAnalysisDataKey AnalysisDataKeySize;
    public static final int _AnalysisDataKeySize = 4;
    public static final EnumAnalysisDataKey AnalysisDataKeyCostTime;
    public static final int _AnalysisDataKeyCostTime = 5;
    public static final EnumAnalysisDataKey AnalysisDataKeyErrCode;
    public static final int _AnalysisDataKeyErrCode = 6;
    public static final EnumAnalysisDataKey AnalysisDataKeyErrMsg;
    public static final int _AnalysisDataKeyErrMsg = 7;
    public static final EnumAnalysisDataKey AnalysisDataKeyServerIp;
    public static final int _AnalysisDataKeyServerIp = 8;
    public static final EnumAnalysisDataKey AnalysisDataKeyRefer;
    public static final int _AnalysisDataKeyRefer = 9;
    public static final EnumAnalysisDataKey AnalysisDataKeyCTime;
    public static final int _AnalysisDataKeyCTime = 10;
    public static final EnumAnalysisDataKey AnalysisDataKeyFlow;
    public static final int _AnalysisDataKeyFlow = 11;
    public static final EnumAnalysisDataKey AnalysisDataKeyRetry;
    public static final int _AnalysisDataKeyRetry = 12;
    public static final EnumAnalysisDataKey AnalysisDataKeyIPSrcType;
    public static final int _AnalysisDataKeyIPSrcType = 13;
    public static final EnumAnalysisDataKey AnalysisDataKeyWaitTime;
    public static final int _AnalysisDataKeyWaitTime = 14;
    public static final EnumAnalysisDataKey AnalysisDataKeyConnectedTime;
    public static final int _AnalysisDataKeyConnectedTime = 15;
    public static final EnumAnalysisDataKey AnalysisDataKeyFirstRspTime;
    public static final int _AnalysisDataKeyFirstRspTime = 16;
    public static final EnumAnalysisDataKey AnalysisDataKeyDecodeTime;
    public static final int _AnalysisDataKeyDecodeTime = 17;
    public static final EnumAnalysisDataKey AnalysisDataKeyExtraInfo;
    public static final int _AnalysisDataKeyExtraInfo = 18;
    public static final EnumAnalysisDataKey AnalysisDataKeyExtraFrequency;
    public static final int _AnalysisDataKeyExtraFrequency = 19;

    /**
     * Returns the first constant whose code equals i by scanning all 20 slots in order, so
     * convert(13) yields AnalysisDataKeyIPSrcType. Codes outside 0 to 19 fail the assert if
     * assertions are on; otherwise null comes back, so a null result means no match.
     */
    public static EnumAnalysisDataKey convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Compares against toString(), which is the name passed to the constructor, so
     * "AnalysisDataKeyUrl" finds code 3. The comparison is case-sensitive, and null finds nothing.
     */
    public static EnumAnalysisDataKey convert(String s)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(s))
                return __values[i];

        assert false;
        return null;
    }

    /**
     * The numeric code, not the slot index, although the two coincide for this class.
     */
    public int value()
    {
        return __value;
    }

    /**
     * Returns the constant's name exactly as given in the static block, which is also what
     * convert(String) matches.
     */
    public String toString()
    {
        return __T;
    }

    /**
     * Stores the name and code and writes this into slot i, so a repeated slot would overwrite an
     * earlier constant and leave it unreachable by convert.
     */
    private EnumAnalysisDataKey(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    /**
     * Length 20 equals the number of constants. A smaller array would throw
     * ArrayIndexOutOfBoundsException during class initialization, and an unfilled slot would make
     * convert fail on a null entry.
     */
    private static EnumAnalysisDataKey __values[] = new EnumAnalysisDataKey[20];

    /**
     * Runs after the field initializer of __values because static initializers execute in text
     * order. Adding a key needs a new field pair, a line here with the next free slot, and a
     * larger array.
     */
    static 
    {
        AnalysisType = new EnumAnalysisDataKey(0, 0, "AnalysisType");
        AnalysisTarget = new EnumAnalysisDataKey(1, 1, "AnalysisTarget");
        AnalysisDataKeyNetWork = new EnumAnalysisDataKey(2, 2, "AnalysisDataKeyNetWork");
        AnalysisDataKeyUrl = new EnumAnalysisDataKey(3, 3, "AnalysisDataKeyUrl");
        AnalysisDataKeySize = new EnumAnalysisDataKey(4, 4, "AnalysisDataKeySize");
        AnalysisDataKeyCostTime = new EnumAnalysisDataKey(5, 5, "AnalysisDataKeyCostTime");
        AnalysisDataKeyErrCode = new EnumAnalysisDataKey(6, 6, "AnalysisDataKeyErrCode");
        AnalysisDataKeyErrMsg = new EnumAnalysisDataKey(7, 7, "AnalysisDataKeyErrMsg");
        AnalysisDataKeyServerIp = new EnumAnalysisDataKey(8, 8, "AnalysisDataKeyServerIp");
        AnalysisDataKeyRefer = new EnumAnalysisDataKey(9, 9, "AnalysisDataKeyRefer");
        AnalysisDataKeyCTime = new EnumAnalysisDataKey(10, 10, "AnalysisDataKeyCTime");
        AnalysisDataKeyFlow = new EnumAnalysisDataKey(11, 11, "AnalysisDataKeyFlow");
        AnalysisDataKeyRetry = new EnumAnalysisDataKey(12, 12, "AnalysisDataKeyRetry");
        AnalysisDataKeyIPSrcType = new EnumAnalysisDataKey(13, 13, "AnalysisDataKeyIPSrcType");
        AnalysisDataKeyWaitTime = new EnumAnalysisDataKey(14, 14, "AnalysisDataKeyWaitTime");
        AnalysisDataKeyConnectedTime = new EnumAnalysisDataKey(15, 15, "AnalysisDataKeyConnectedTime");
        AnalysisDataKeyFirstRspTime = new EnumAnalysisDataKey(16, 16, "AnalysisDataKeyFirstRspTime");
        AnalysisDataKeyDecodeTime = new EnumAnalysisDataKey(17, 17, "AnalysisDataKeyDecodeTime");
        AnalysisDataKeyExtraInfo = new EnumAnalysisDataKey(18, 18, "AnalysisDataKeyExtraInfo");
        AnalysisDataKeyExtraFrequency = new EnumAnalysisDataKey(19, 19, "AnalysisDataKeyExtraFrequency");
    }
}
