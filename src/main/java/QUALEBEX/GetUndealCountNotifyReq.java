/*
 * Request for the pending notification counts. Its only content is the common info at JCE tag 0.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUndealCountNotifyReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public CommonInfo commonInfo = null;

    public GetUndealCountNotifyReq()
    {
    }

    public GetUndealCountNotifyReq(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // The false flag makes tag 0 optional, so an empty body decodes without an error.
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
    }
}
