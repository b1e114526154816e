/*
 * Request asking for the category list; its single payload is the common info block, sent under
 * tag 0 only when non-null and read back as optional, with the shared instance as the type sample.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCategoryListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public GetCategoryListReq()
    {
        this.commonInfo = null;
    }

    public GetCategoryListReq(CommonInfo commonInfo)
    {
        this.commonInfo = null;
        this.commonInfo = commonInfo;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
    }

    public CommonInfo commonInfo;
}
