/*
 * Carries a report request as a JCE struct: a CommonInfo at tag 0, then a list of ReportInfo
 * entries at tag 1. writeTo skips either field when it is null, and readFrom reads both tags as
 * optional. The static cache objects act as type prototypes for decoding. The tag numbers in
 * writeTo and readFrom must stay identical.
 */
package MELTALIO;

import QUALEBEX.CommonInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AppReportReq extends JceStruct
{

    public AppReportReq()
    {
        commonInfo = null;
        reportDataList = null;
    }

    public AppReportReq(CommonInfo commoninfo, ArrayList<ReportInfo> arraylist)
    {
        commonInfo = null;
        reportDataList = null;
        commonInfo = commoninfo;
        reportDataList = arraylist;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
        if(reportDataList != null)
            jceoutputstream.write(reportDataList, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        reportDataList = (ArrayList)jceinputstream.read(cache_reportDataList, 1, false);
    }

    static CommonInfo cache_commonInfo 					= new CommonInfo();
    static ArrayList<ReportInfo> cache_reportDataList 	= new ArrayList<ReportInfo>();
    public CommonInfo commonInfo						= null;
    public ArrayList<ReportInfo> reportDataList 		= null;

    static
    {
        // The cache list holds one sample ReportInfo because the list's element type is erased at
        // runtime, so the reader needs a real element to learn how to decode entries.
        ReportInfo reportinfo = new ReportInfo();
        cache_reportDataList.add(reportinfo);
    }
}
