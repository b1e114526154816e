/*
 * Seven report event kinds, codes 0 to 6, each equal to its slot in __values. The static block
 * creates every constant once. convert turns a code or a name back into that constant, and value()
 * gives the integer code for storage.
 */
package MELTALIO;

import java.io.Serializable;

public final class EnumReportEvent
    implements Serializable
{

    public static final EnumReportEvent ReportEventDefault;
    public static final int _ReportEventDefault = 0;
    
    public static final EnumReportEvent ReportEventUserAction;
    public static final int _ReportEventUserAction = 1;
    
    public static final EnumReportEvent ReportEventAnalysisData;
    public static final int _ReportEventAnalysisData = 2;
    
    public static final EnumReportEvent ReportEventExportBoard;
    public static final int _ReportEventExportBoard = 3;
    
    public static final EnumReportEvent ReportEventReadBatch;
    public static final int _ReportEventReadBatch = 4;
    
    public static final EnumReportEvent ReportEventExportBatch;
    public static final int _ReportEventExportBatch = 5;
    
    public static final EnumReportEvent ReportEventQbossBanner;
    public static final int _ReportEventQbossBanner = 6;

    /**
     * Scans slots 0 to 6 in order, so convert(6) returns ReportEventQbossBanner. A code of 7
     * yields null after the assert check.
     */
    public static EnumReportEvent convert(int i)
    {
        for(int j = 0; j < __values.length; j++)
            if(__values[j].value() == i)
                return __values[j];

        assert false;
        return null;
    }

    /**
     * Only the exact names registered below match, so passing a constant's toString() returns that
     * same constant.
     */
    public static EnumReportEvent convert(String s)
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

    private EnumReportEvent(int i, int j, String s)
    {
        __T = new String();
        __T = s;
        __value = j;
        __values[i] = this;
    }

    private String __T;
    private int __value;
    /**
     * Size 7 must track the number of constants in the static block below.
     */
    private static EnumReportEvent __values[] = new EnumReportEvent[7];

    /**
     * Placed after __values so the table is allocated before any constructor stores into it.
     */
    static 
    {
        ReportEventDefault = new EnumReportEvent(0, 0, "ReportEventDefault");
        ReportEventUserAction = new EnumReportEvent(1, 1, "ReportEventUserAction");
        ReportEventAnalysisData = new EnumReportEvent(2, 2, "ReportEventAnalysisData");
        ReportEventExportBoard = new EnumReportEvent(3, 3, "ReportEventExportBoard");
        ReportEventReadBatch = new EnumReportEvent(4, 4, "ReportEventReadBatch");
        ReportEventExportBatch = new EnumReportEvent(5, 5, "ReportEventExportBatch");
        ReportEventQbossBanner = new EnumReportEvent(6, 6, "ReportEventQbossBanner");
    }
}
