/*
 * Reply holding the common info at JCE tag 0 and a long version number at tag 1. writeTo and
 * readFrom handle them in that order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserVersionRsp extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public CommonInfo commonInfo = null;
    /**
     * 版本号
     */
    public long version = 0L;

    public GetUserVersionRsp()
    {
    }

    public GetUserVersionRsp(CommonInfo commonInfo, long version)
    {
        this.commonInfo = commonInfo;
        this.version = version;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if(this.commonInfo != null)
        {
            jceoutputstream.write(this.commonInfo, 0);
        }
        // version is a primitive long and is always written, so a version of 0 still appears in
        // the stream.
        jceoutputstream.write(this.version, 1);
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        this.commonInfo = jceinputstream.read(cache_commonInfo, 0, false);
        this.version = jceinputstream.read(this.version, 1, false);
    }
}
