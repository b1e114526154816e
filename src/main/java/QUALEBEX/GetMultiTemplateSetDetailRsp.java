/*
 * Holds a response made of a common info block, a map of template sets keyed by integer, and a map
 * of integer error codes, and moves it to and from a JCE stream. writeTo emits each non-null field
 * under tags 0 to 2. readFrom reads those same tags back in the same order, with none of them
 * required.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取多个模板集合的详细信息
 */
@SuppressWarnings("ALL")

public final class GetMultiTemplateSetDetailRsp extends JceStruct
{

	/**
	 * The static cache_ objects are sample instances that readFrom hands to the stream, so the
	 * decoder knows what type each tag holds.
	 */
	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	static Map<Integer, TemplateSet> cache_TemplateSetList;

	/**
	 * The single sample entry gives the decoder the key and value types for the template set map
	 * under tag 1.
	 */
	static
	{
		cache_TemplateSetList = new HashMap<Integer, TemplateSet>();
		Integer templateSetKey  = 0;
		TemplateSet templateSet = new TemplateSet();
		cache_TemplateSetList.put(templateSetKey, templateSet);
	}

	public Map<Integer, TemplateSet> TemplateSetList    =null;

	/**
	 * 错误码.
	 */
	static Map<Integer, Integer> cache_errnoMap;

	/**
	 * The same idea applies to tag 2: one Integer to Integer entry fixes both types of the error
	 * code map.
	 */
	static
	{
		cache_errnoMap = new HashMap<Integer, Integer>();
		Integer errnoKey  = 0;
		Integer errnoValue  = 0;
		cache_errnoMap.put(errnoKey, errnoValue);
	}

	public Map<Integer, Integer> errnoMap    =null;

	public GetMultiTemplateSetDetailRsp()
	{

	}

	public GetMultiTemplateSetDetailRsp( CommonInfo commonInfo, Map<Integer, TemplateSet> TemplateSetList, Map<Integer, Integer> errnoMap  )
	{
		this.commonInfo    = commonInfo;
		this.TemplateSetList    = TemplateSetList;
		this.errnoMap    = errnoMap;
	}

	/**
	 * Tag numbers here must stay in step with readFrom, and a null field is left out of the stream
	 * rather than written.
	 */
	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		if( null != TemplateSetList){
			_os.write( TemplateSetList,  1 );
		}
		if( null != errnoMap){
			_os.write( errnoMap,  2 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.TemplateSetList  = _is.read(cache_TemplateSetList,  1,  false );
		this.errnoMap  = _is.read(cache_errnoMap,  2,  false );
	}

}
