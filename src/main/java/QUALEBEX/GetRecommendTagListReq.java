/*
 * Request for the recommended tag list that carries only common info, written and read as JCE tag
 * 0.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

@SuppressWarnings("ALL")

public final class GetRecommendTagListReq extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	public GetRecommendTagListReq()
	{

	}

	public GetRecommendTagListReq( CommonInfo commonInfo  )
	{
		this.commonInfo    = commonInfo;
	}

	public void writeTo( JceOutputStream _os  )
	{
		// When commonInfo is null, nothing at all is written.
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
	}

}
