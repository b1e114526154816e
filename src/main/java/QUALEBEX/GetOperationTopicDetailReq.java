/*
 * Request for an operation topic's detail by its string id, encoded together with common info
 * under JCE tags 0 and 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 获取运营话题详情请求
 */
@SuppressWarnings("ALL")

public final class GetOperationTopicDetailReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * 话题编号
	 */
	public String topicId    ="";

	public GetOperationTopicDetailReq()
	{

	}

	public GetOperationTopicDetailReq( CommonInfo commonInfo, String topicId  )
	{
		this.commonInfo    = commonInfo;
		this.topicId    = topicId;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// A null topicId is skipped, so tag 1 is then missing from the stream.
		if( null != topicId){
			_os.write( topicId,  1 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		// Strings are read with readString rather than through a sample object, and tag 1 is
		// optional.
		this.topicId  = _is.readString(1,  false );
	}

}
