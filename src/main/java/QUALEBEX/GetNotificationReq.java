/*
 * Request naming a notification type along with common info, written to and read from a JCE stream
 * as tags 0 and 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("ALL")

public final class GetNotificationReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	static int cache_type = 0;

	public CommonInfo commonInfo    =null;

	/**
	 * 消息类型
	 */
	public int type    =0;

	public GetNotificationReq()
	{

	}

	public GetNotificationReq( CommonInfo commonInfo, int type  )
	{
		this.commonInfo    = commonInfo;
		this.type    = type;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// type is a primitive, so it is always written, even when it is 0.
		_os.write( type,  1 );
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		// The current value is passed in so it stands when optional tag 1 is absent.
		this.type  = _is.read(type,  1,  false );
	}

}
