/*
 * Request for splash screen resources that holds only common info, written and read as optional
 * JCE tag 0.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("ALL")

public final class GetSplashResourceReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	public GetSplashResourceReq()
	{

	}

	public GetSplashResourceReq( CommonInfo commonInfo  )
	{
		this.commonInfo    = commonInfo;
	}

	public void writeTo( JceOutputStream _os  )
	{
		// A null commonInfo leaves the encoded request empty.
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
	}

}
