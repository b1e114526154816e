/*
 * Response with common info, a total message count, a list of feeds and a last read timestamp,
 * written to JCE tags 0 to 3 by writeTo and read back in the same order by readFrom. The object
 * fields are written only when non-null, while total and lastReadTime are always written.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings("ALL")

public final class GetNotificationRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * 消息总条数
	 */
	public long total    =( long) 0;

	static ArrayList<Feed> cache_feedList;

	/**
	 * The list holds one sample Feed, so the reader knows which element type to decode for tag 2.
	 */
	static
	{
		cache_feedList = new ArrayList<Feed>();
		Feed feed = new Feed();
		cache_feedList.add(feed);
	}

	public ArrayList<Feed> feedList    =null;

	/**
	 * 上次读消息的时间戳
	 */
	public int lastReadTime    =0;

	public GetNotificationRsp()
	{

	}

	public GetNotificationRsp( CommonInfo commonInfo, long total, ArrayList<Feed> feedList, int lastReadTime  )
	{
		this.commonInfo    = commonInfo;
		this.total    = total;
		this.feedList    = feedList;
		this.lastReadTime    = lastReadTime;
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
		_os.write( lastReadTime,  3 );
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		// The existing values of total and lastReadTime are passed in and act as fallbacks when
		// their optional tags are absent.
		this.total  = _is.read(total,  1,  false );
		this.feedList  = _is.read(cache_feedList,  2,  false );
		this.lastReadTime  = _is.read(lastReadTime,  3,  false );
	}

}
