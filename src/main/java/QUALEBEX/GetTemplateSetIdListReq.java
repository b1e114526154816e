/*
 * Asks for template-set ids filtered by a template status. It sends the common info at JCE tag 0
 * and the status at tag 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetTemplateSetIdListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();
    static int cache_status = 0;

    public CommonInfo commonInfo = null;
    /**
     * 模板状态
     */
    public int status = EnumTemplateStatus.kPublicTemplate.value();

    public GetTemplateSetIdListReq()
    {
    }

    public GetTemplateSetIdListReq(CommonInfo commonInfo, int status)
    {
        this.commonInfo = commonInfo;
        this.status = status;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // status is always written, so a request built with the default constructor asks for the
        // kPublicTemplate value.
        jceoutputstream.write(this.status, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        // A missing tag 1 leaves status at its current value.
        this.status = jceinputstream.read(this.status, 1, false);
    }
}
