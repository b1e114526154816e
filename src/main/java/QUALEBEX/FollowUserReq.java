/*
 * Bundles common info, a long uid, a one-byte flag and a report action, and serializes them under
 * JCE tags 0 to 3, skipping the two object fields when null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowUserReq extends JceStruct
{
	public FollowUserReq()
	{
}

public FollowUserReq(CommonInfo commonInfo, long uid, byte isFollow, ReportAction reportAction)
{
	this.commonInfo = commonInfo;
	this.uid = uid;
	this.isFollow = isFollow;
	this.reportAction = reportAction;
}

public void writeTo(JceOutputStream _os)
{
	if (null != commonInfo) {
		_os.write(commonInfo, 0);
	}
	// uid and isFollow are primitives, so they are always written, as 0 when unset; on read, all
	// four fields are optional.
	_os.write(uid, 1);
	_os.write(isFollow, 2);
	if (null != reportAction) {
		_os.write(reportAction, 3);
	}
}

static CommonInfo cache_commonInfo = new CommonInfo();
static ReportAction cache_reportAction = new ReportAction();
public void readFrom(JceInputStream _is)
{
	this.commonInfo = _is.read(cache_commonInfo, 0, false);
	this.uid = _is.read(uid, 1, false);
	this.isFollow = _is.read(isFollow, 2, false);
	this.reportAction = _is.read(cache_reportAction, 3, false);
}

public CommonInfo commonInfo=null;
public long uid=0L;
public byte isFollow=0;
public ReportAction reportAction=null;

}
