/*
 * Response with common info, a flat tag list, and a map from string keys to tag lists, encoded
 * under JCE tags 0 to 2. Every field is optional on read.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")

public final class GetRecommendTagListRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	static ArrayList<Tag> cache_tagList;

	/**
	 * The one Tag in this sample list sets the element type for tag 1.
	 */
	static
	{
		cache_tagList = new ArrayList<Tag>();
		Tag tag = new Tag();
		cache_tagList.add(tag);
	}

	public ArrayList<Tag> tagList    =null;

	/**
	 * 标签推荐图片列表
	 */
	static Map<String, ArrayList<Tag>> cache_tagMap;

	/**
	 * The sample map holds one entry whose String key and one-Tag list give the decoder the nested
	 * types for tag 2.
	 */
	static
	{
		cache_tagMap = new HashMap<String, ArrayList<Tag>>();
		String tagMapKey = "";
		ArrayList<Tag> tagMapList = new ArrayList<Tag>();
		Tag tagMapItem = new Tag();
		tagMapList.add(tagMapItem);
		cache_tagMap.put(tagMapKey, tagMapList);
	}

	public Map<String, ArrayList<Tag>> tagMap    =null;

	public GetRecommendTagListRsp()
	{

	}

	public GetRecommendTagListRsp( CommonInfo commonInfo, ArrayList<Tag> tagList, Map<String, ArrayList<Tag>> tagMap  )
	{
		this.commonInfo    = commonInfo;
		this.tagList    = tagList;
		this.tagMap    = tagMap;
	}

	/**
	 * Each field is written only when non-null, in tag order, matching readFrom.
	 */
	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		if( null != tagList){
			_os.write( tagList,  1 );
		}
		if( null != tagMap){
			_os.write( tagMap,  2 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.tagList  = _is.read(cache_tagList,  1,  false );
		this.tagMap  = _is.read(cache_tagMap,  2,  false );
	}

}
