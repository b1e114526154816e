/*
 * Request for one user's marked board batch list, carrying the common info block at tag 0 and a
 * long operate_userid at tag 1. The id is always written, so 0 is sent when the caller never set
 * it; on read, a missing tag 1 leaves the current value.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetMarkBoardBatchListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public GetMarkBoardBatchListReq()
    {
        this.commonInfo = null;
        this.operate_userid = 0L;
    }

    public GetMarkBoardBatchListReq(CommonInfo commonInfo, long operate_userid)
    {
        this.commonInfo = null;
        this.operate_userid = 0L;
        this.commonInfo = commonInfo;
        this.operate_userid = operate_userid;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        _os.write(this.operate_userid, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        this.operate_userid = _is.read(this.operate_userid, 1, false);
    }

    public CommonInfo commonInfo;
    public long operate_userid;
}
