/*
 * Two analysis types, download coded 1 and upload coded 2, kept in a two-slot table that convert
 * searches by code or by name.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumAnalysisType
    implements Serializable
{

    public static final EnumAnalysisType AnalysisTypeDownload;
    public static final int _AnalysisTypeDownload = 1;
    public static final EnumAnalysisType AnalysisTypeUpload;
    public static final int _AnalysisTypeUpload = 2;

    /**
     * convert(2) returns AnalysisTypeUpload. Any code other than 1 or 2, including 0, gives null
     * once the assert is passed or disabled.
     */
    public static EnumAnalysisType convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    public static EnumAnalysisType convert(String s)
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

    private EnumAnalysisType(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    /**
     * Holds exactly two constants: slot 0 carries code 1 and slot 1 carries code 2, as set in the
     * static block.
     */
    private static EnumAnalysisType __values[] = new EnumAnalysisType[2];

    static 
    {
        AnalysisTypeDownload = new EnumAnalysisType(0, 1, "AnalysisTypeDownload");
        AnalysisTypeUpload = new EnumAnalysisType(1, 2, "AnalysisTypeUpload");
    }
}
