/*
 * Reply to a like request that carries only the common info. It is written at JCE tag 0 when
 * non-null and read back as an optional tag.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeBoardBatchRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public CommonInfo commonInfo = null;

    public LikeBoardBatchRsp()
    {
    }

    public LikeBoardBatchRsp(CommonInfo commonInfo)
    {
        this.commonInfo = commonInfo;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null commonInfo yields an empty encoded reply.
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
    }
}
