/*
 * Request for a user's profile page by uid and tag id, sent as common info plus two longs under
 * JCE tags 0 to 2.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取用户个人主页的请求
 */
@SuppressWarnings("ALL")

public final class GetProfileReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * 用户编号.
	 */
	public long uid    =( long) 0;

	/**
	 * 标签编号
	 */
	public long tagId    =( long) 0;

	public GetProfileReq()
	{

	}

	public GetProfileReq( CommonInfo commonInfo, long uid, long tagId  )
	{
		this.commonInfo    = commonInfo;
		this.uid    = uid;
		this.tagId    = tagId;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// Both longs are always written, so a uid or tagId of 0 still appears on the stream.
		_os.write( uid,  1 );
		_os.write( tagId,  2 );
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		// The current field values serve as defaults for the optional tags 1 and 2.
		this.uid  = _is.read(uid,  1,  false );
		this.tagId  = _is.read(tagId,  2,  false );
	}

}
