/*
 * Request for a story topic's detail by string id, sent with common info under JCE tags 0 and 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 拍集详情请求
 */
@SuppressWarnings("ALL")

public final class GetStoryTopicDetailReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * 拍集编号
	 */
	public String topicId    ="";

	public GetStoryTopicDetailReq()
	{

	}

	public GetStoryTopicDetailReq( CommonInfo commonInfo, String topicId  )
	{
		this.commonInfo    = commonInfo;
		this.topicId    = topicId;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// topicId starts as an empty string, so it is written unless it has been set to null.
		if( null != topicId){
			_os.write( topicId,  1 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		// The string is read directly by tag, with no sample object needed.
		this.topicId  = _is.readString(1,  false );
	}

}
