/*
 * Response with common info, a total count and a list of feeds, encoded under JCE tags 0 to 2. The
 * sample objects it reads against are built lazily on the first call to readFrom.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings("ALL")

public final class GetProfileFeedRsp extends JceStruct
{

	/**
	 * Both caches start out null and are filled only inside readFrom; writeTo never touches them.
	 */
	static CommonInfo cache_commonInfo;

	public CommonInfo commonInfo    =null;

	public int total    =0;

	static ArrayList<Feed> cache_feedList;

	public ArrayList<Feed> feedList    =null;

	public GetProfileFeedRsp()
	{

	}

	public GetProfileFeedRsp( CommonInfo commonInfo, int total, ArrayList<Feed> feedList  )
	{
		this.commonInfo    = commonInfo;
		this.total    = total;
		this.feedList    = feedList;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		_os.write( total,  1 );
		if( null != feedList){
			_os.write( feedList,  2 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{
		if (cache_commonInfo == null) {
			cache_commonInfo = new CommonInfo();
		}
		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.total  = _is.read(total,  1,  false );
		// The sample list gets one Feed so the reader has an element type for tag 2, and the null
		// check means it is built only once.
		if (cache_feedList == null) {
			cache_feedList = new ArrayList<Feed>();
			Feed feed = new Feed();
			cache_feedList.add(feed);
		}
		this.feedList  = _is.read(cache_feedList,  2,  false );
	}

}
