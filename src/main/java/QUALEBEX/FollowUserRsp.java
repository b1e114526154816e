/*
 * Wraps one optional common-info struct under JCE tag 0. writeTo omits it when null, and readFrom
 * decodes it using the static prototype.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowUserRsp extends JceStruct
{
	public FollowUserRsp()
	{
}

public FollowUserRsp(CommonInfo commonInfo)
{
	this.commonInfo = commonInfo;
}

public void writeTo(JceOutputStream _os)
{
	if (null != commonInfo) {
		_os.write(commonInfo, 0);
	}
}

static CommonInfo cache_commonInfo = new CommonInfo();
public void readFrom(JceInputStream _is)
{
	this.commonInfo = _is.read(cache_commonInfo, 0, false);
}

public CommonInfo commonInfo=null;

}
