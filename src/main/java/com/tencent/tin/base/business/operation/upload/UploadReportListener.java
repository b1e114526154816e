/*
 * Turns finished upload reports into statistic events; the other two callbacks do nothing.
 */
package com.tencent.tin.base.business.operation.upload;

import com.tencent.tin.common.AppContext;
import com.tencent.tin.staticstic.NetworkTypes;
import com.tencent.tin.staticstic.event.ReportPayload;
import com.tencent.upload.uinterface.i;
import com.tencent.upload.uinterface.o;

import java.util.HashMap;
import java.util.Map;

public class UploadReportListener
        implements i
{
    @Override
    public void a()
    {
    }

    @Override
    public void a(int code, String first, String second, int extra)
    {
    }

    @Override
    public void a(o report)
    {
        // Reports are sent only when report.g is nonzero; the map keys run 0 to 8 but skip 3, and
        // each value is a string.
        if (report.g != 0L)
        {
            Map values = new HashMap();
            values.put(Integer.valueOf(0), "2");
            // Key 1 is 2 when report.e.a() returns 29 and 1 otherwise.
            values.put(Integer.valueOf(1), (report.e.a() == 29 ? 2 : 1) + "");
            values.put(Integer.valueOf(2), "" + NetworkTypes.getNetworkName(report.l));
            values.put(Integer.valueOf(4), report.g + "");
            // The long difference i minus h is cast to int, keeping only its low 32 bits.
            values.put(Integer.valueOf(5), (int)(report.i - report.h) + "");
            values.put(Integer.valueOf(6), report.a + "");
            values.put(Integer.valueOf(7), report.b + "");
            values.put(Integer.valueOf(8), report.j + "");
            ReportPayload payload = new ReportPayload(values, 0);
            AppContext.getStatistic().report(payload);
        }
    }
}
