/*
 * Feed list request with a common info block and an identifier string at tags 0 and 1; writeTo and
 * readFrom use the same tags, and each field is optional in both directions.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetFeedListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public GetFeedListReq()
    {
        this.commonInfo = null;
        this.identifier = "";
    }

    public GetFeedListReq(CommonInfo commonInfo, String identifier)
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
        // A null identifier is omitted entirely, so the receiver sees no tag 1 rather than an
        // empty string.
        if (null != this.identifier)
        {
            _os.write(this.identifier, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.identifier = _is.readString(1, false);
    }

    public CommonInfo commonInfo;
    public String identifier;
}
