/*
 * Response listing splash image URLs as strings alongside common info, carried under JCE tags 0
 * and 1.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings("ALL")

public final class GetSplashResourceRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * 启动页图片列表
	 */
	static ArrayList<String> cache_imageUrls;

	/**
	 * The one String in the sample list marks the element type for the read of tag 1.
	 */
	static
	{
		cache_imageUrls = new ArrayList<String>();
		String imageUrl = "";
		cache_imageUrls.add(imageUrl);
	}

	public ArrayList<String> imageUrls    =null;

	public GetSplashResourceRsp()
	{

	}

	public GetSplashResourceRsp( CommonInfo commonInfo, ArrayList<String> imageUrls  )
	{
		this.commonInfo    = commonInfo;
		this.imageUrls    = imageUrls;
	}

	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		// A null list is left out of the stream, so tag 1 is then absent.
		if( null != imageUrls){
			_os.write( imageUrls,  1 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.imageUrls  = _is.read(cache_imageUrls,  1,  false );
	}

}
