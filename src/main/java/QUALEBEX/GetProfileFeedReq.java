/*
 * Request for a user's profile feed by numeric uid, encoded together with common info under JCE
 * tags 0 and 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("ALL")

public final class GetProfileFeedReq extends JceStruct
{

	static CommonInfo cache_commonInfo;

	public CommonInfo commonInfo    =null;

	public long uid    =( long) 0;

	public GetProfileFeedReq()
	{

	}

	public GetProfileFeedReq( CommonInfo commonInfo, long uid  )
	{
		this.commonInfo    = commonInfo;
		this.uid    = uid;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// uid is always written, so a uid of 0 still appears on the stream.
		_os.write( uid,  1 );
	}

	public void readFrom( JceInputStream _is  )
	{
		// The sample CommonInfo is created on the first read instead of when the class loads, and
		// it is reused after that.
		if (cache_commonInfo == null) {
			cache_commonInfo = new CommonInfo();
		}
		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.uid  = _is.read(uid,  1,  false );
	}

}
