/*
 * Response with common info, the story topic and a list of board batches. writeTo and readFrom
 * handle these under JCE tags 0 to 2, in the same order.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 拍集详情返回
 */
@SuppressWarnings("ALL")

public final class GetStoryTopicDetailRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	/**
	 * Sample StoryTopic that gives the decoder the struct type for tag 1.
	 */
	static StoryTopic cache_storyTopic = new StoryTopic();

	public StoryTopic storyTopic    =null;

	static ArrayList<BoardBatch> cache_boardBatchList;

	/**
	 * One BoardBatch in the sample list sets the element type for tag 2.
	 */
	static
	{
		cache_boardBatchList = new ArrayList<BoardBatch>();
		BoardBatch boardBatch = new BoardBatch();
		cache_boardBatchList.add(boardBatch);
	}

	public ArrayList<BoardBatch> boardBatchList    =null;

	public GetStoryTopicDetailRsp()
	{

	}

	public GetStoryTopicDetailRsp( CommonInfo commonInfo, StoryTopic storyTopic, ArrayList<BoardBatch> boardBatchList  )
	{
		this.commonInfo    = commonInfo;
		this.storyTopic    = storyTopic;
		this.boardBatchList    = boardBatchList;
	}

	/**
	 * Null fields are skipped, so their tags are missing from the output and readFrom must treat
	 * them as optional.
	 */
	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		if( null != storyTopic){
			_os.write( storyTopic,  1 );
		}
		if( null != boardBatchList){
			_os.write( boardBatchList,  2 );
		}
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.storyTopic  = _is.read(cache_storyTopic,  1,  false );
		this.boardBatchList  = _is.read(cache_boardBatchList,  2,  false );
	}

}
