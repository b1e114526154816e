/*
 * Response for a profile page, moved through a JCE stream under tags 0 to 4: common info, the
 * profile, a list of board batches, a list of tags and share data. writeTo skips null fields.
 * readFrom reads every tag as optional and uses the static samples to learn each field's type.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

@SuppressWarnings("ALL")

public final class GetProfileRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	static Profile cache_profile = new Profile();

	public Profile profile    =null;

	/**
	 * One-element sample lists: a BoardBatch fixes the element type for tag 2, and the Tag list
	 * below does the same for tag 3.
	 */
	static ArrayList<BoardBatch> cache_boardList;

	static
	{
		cache_boardList = new ArrayList<BoardBatch>();
		BoardBatch boardBatch = new BoardBatch();
		cache_boardList.add(boardBatch);
	}

	public ArrayList<BoardBatch> boardList    =null;

	static ArrayList<Tag> cache_tagList;

	static
	{
		cache_tagList = new ArrayList<Tag>();
		Tag tag = new Tag();
		cache_tagList.add(tag);
	}

	public ArrayList<Tag> tagList    =null;

	static Share cache_share = new Share();

	public Share share    =null;

	public GetProfileRsp()
	{

	}

	public GetProfileRsp( CommonInfo commonInfo, Profile profile, ArrayList<BoardBatch> boardList, ArrayList<Tag> tagList, Share share  )
	{
		this.commonInfo    = commonInfo;
		this.profile    = profile;
		this.boardList    = boardList;
		this.tagList    = tagList;
		this.share    = share;
	}

	/**
	 * Every field here is an object, so each write is conditional, and a freshly constructed
	 * instance writes nothing.
	 */
	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		if( null != profile){
			_os.write( profile,  1 );
		}
		if( null != boardList){
			_os.write( boardList,  2 );
		}
		if( null != tagList){
			_os.write( tagList,  3 );
		}
		if( null != share){
			_os.write( share,  4 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.profile  = _is.read(cache_profile,  1,  false );
		this.boardList  = _is.read(cache_boardList,  2,  false );
		this.tagList  = _is.read(cache_tagList,  3,  false );
		this.share  = _is.read(cache_share,  4,  false );
	}

}
