/*
 * Pairs common info with a list of Location structs and serializes both under JCE tags 0 and 1,
 * omitting either one when null.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

// 批量获取GEO信息请求

public final class GetBatchGEOReq extends JceStruct
{
	public GetBatchGEOReq()
	{
}

public GetBatchGEOReq(CommonInfo commonInfo, ArrayList<Location> locationList)
{
	this.commonInfo = commonInfo;
	this.locationList = locationList;
}

public void writeTo(JceOutputStream _os)
{
	if (null != commonInfo) {
		_os.write(commonInfo, 0);
	}
	if (null != locationList) {
		_os.write(locationList, 1);
	}
}

static CommonInfo cache_commonInfo = new CommonInfo();
static ArrayList<Location> cache_locationList = new ArrayList<Location>();
static {
	// The prototype list holds one element so the list read knows to decode each entry as a
	// Location.
	Location location = new Location();
	cache_locationList.add(location);
}
public void readFrom(JceInputStream _is)
{
	this.commonInfo = _is.read(cache_commonInfo, 0, false);
	this.locationList = (ArrayList) _is.read(cache_locationList, 1, false);
}

public CommonInfo commonInfo=null;
public ArrayList<Location> locationList=null;

}
