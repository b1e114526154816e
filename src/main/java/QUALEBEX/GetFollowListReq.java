/*
 * Follow list request naming a user by a long uid and a byte followType, alongside the common info
 * block. writeTo sends the block at tag 0 only when non-null and always sends uid at tag 1 and
 * followType at tag 2; readFrom reads all three back as optional.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetFollowListReq extends JceStruct
{
    static CommonInfo cache_commonInfo = new CommonInfo();

    public GetFollowListReq()
    {
        this.commonInfo = null;
        this.uid = 0L;
        this.followType = (byte)0;
    }

    public GetFollowListReq(CommonInfo commonInfo, long uid, byte followType)
    {
        this.commonInfo = null;
        this.uid = 0L;
        this.followType = (byte)0;
        this.commonInfo = commonInfo;
        this.uid = uid;
        this.followType = followType;
    }

    @Override
    public void writeTo(JceOutputStream _os)
    {
        if (null != this.commonInfo)
        {
            _os.write(this.commonInfo, 0);
        }
        _os.write(this.uid, 1);
        _os.write(this.followType, 2);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        this.commonInfo = _is.read(cache_commonInfo, 0, false);
        // Missing tags leave uid and followType at their current values, 0 on a new instance.
        this.uid = _is.read(this.uid, 1, false);
        this.followType = _is.read(this.followType, 2, false);
    }

    public CommonInfo commonInfo;
    public long uid;
    public byte followType;
}
