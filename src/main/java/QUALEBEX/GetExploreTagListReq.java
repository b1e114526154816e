/*
 * Request for the explore tag list, encoding a common info block at tag 0 and an identifier string
 * at tag 1. Null values are skipped on write and missing tags are tolerated on read, so either
 * field may be absent.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetExploreTagListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public GetExploreTagListReq()
    {
        this.commonInfo = null;
        this.identifier = "";
    }

    public GetExploreTagListReq(CommonInfo commonInfo, String identifier)
    {
        this.commonInfo = null;
        this.identifier = "";
        this.commonInfo = commonInfo;
        this.identifier = identifier;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        if (null != this.identifier)
        {
            _os.write(this.identifier, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        // With the false flag, readString raises no error when tag 1 is missing from the message.
        this.identifier = _is.readString(1, false);
    }

    public CommonInfo commonInfo;
    public String identifier;
}
