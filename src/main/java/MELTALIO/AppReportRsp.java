/*
 * Response counterpart holding only a CommonInfo. It is written at tag 0 when non-null and read
 * back from tag 0 as an optional field, using cache_commonInfo as the decoding prototype.
 */
package MELTALIO;

import QUALEBEX.CommonInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AppReportRsp extends JceStruct
{

    public AppReportRsp()
    {
        commonInfo = null;
    }

    public AppReportRsp(CommonInfo commoninfo)
    {
        commonInfo = null;
        commonInfo = commoninfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null commonInfo writes nothing, so readers must treat tag 0 as possibly absent.
        if(commonInfo != null)
            jceoutputstream.write(commonInfo, 0);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
    }

    static CommonInfo cache_commonInfo = new CommonInfo();
    public CommonInfo commonInfo;

}
