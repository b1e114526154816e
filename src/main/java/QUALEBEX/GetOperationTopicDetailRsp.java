/*
 * Response describing one operation topic: common info, the topic itself, three lists of batches,
 * share data and a total count of involved profiles, exchanged over a JCE stream. writeTo emits
 * tags 0 to 6 in order and leaves out any null object field. readFrom reads the same tags in the
 * same order, with none required. Each static cache_ field is a sample the decoder reads against:
 * a single object for a struct field, or a one-element list whose element fixes the item type for
 * a list field.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 获取运营话题详情回查
 */
@SuppressWarnings("ALL")

public final class GetOperationTopicDetailRsp extends JceStruct
{

	static CommonInfo cache_commonInfo = new CommonInfo();

	public CommonInfo commonInfo    =null;

	static OperationTopic cache_operationTopic = new OperationTopic();

	public OperationTopic operationTopic    =null;

	/**
	 * The one TopicBoardBatch in this list gives the decoder the type of the items under tag 2.
	 */
	static ArrayList<TopicBoardBatch> cache_topicBoardBatchList;

	static
	{
		cache_topicBoardBatchList = new ArrayList<TopicBoardBatch>();
		TopicBoardBatch topicBoardBatch = new TopicBoardBatch();
		cache_topicBoardBatchList.add(topicBoardBatch);
	}

	public ArrayList<TopicBoardBatch> topicBoardBatchList    =null;

	/**
	 * Sample list for tag 3, whose one BoardBatch sets the element type.
	 */
	static ArrayList<BoardBatch> cache_involvedList;

	static
	{
		cache_involvedList = new ArrayList<BoardBatch>();
		BoardBatch boardBatch = new BoardBatch();
		cache_involvedList.add(boardBatch);
	}

	public ArrayList<BoardBatch> involvedList    =null;

	/**
	 * Sample list for tag 4, whose one ProfileBoardBatch sets the element type.
	 */
	static ArrayList<ProfileBoardBatch> cache_profileBoardBatchList;

	static
	{
		cache_profileBoardBatchList = new ArrayList<ProfileBoardBatch>();
		ProfileBoardBatch profileBoardBatch = new ProfileBoardBatch();
		cache_profileBoardBatchList.add(profileBoardBatch);
	}

	public ArrayList<ProfileBoardBatch> profileBoardBatchList    =null;

	static Share cache_share = new Share();

	public Share share    =null;

	/**
	 * This primitive is always written under tag 6, and on read its current value is kept if the
	 * tag is absent.
	 */
	public long involvedProfileTotal    =( long) 0;

	public GetOperationTopicDetailRsp()
	{

	}

	public GetOperationTopicDetailRsp( CommonInfo commonInfo, OperationTopic operationTopic, ArrayList<TopicBoardBatch> topicBoardBatchList, ArrayList<BoardBatch> involvedList, ArrayList<ProfileBoardBatch> profileBoardBatchList, Share share, long involvedProfileTotal  )
	{
		this.commonInfo    = commonInfo;
		this.operationTopic    = operationTopic;
		this.topicBoardBatchList    = topicBoardBatchList;
		this.involvedList    = involvedList;
		this.profileBoardBatchList    = profileBoardBatchList;
		this.share    = share;
		this.involvedProfileTotal    = involvedProfileTotal;
	}

	/**
	 * Tag numbers here and in readFrom must match one to one, because changing one side alone
	 * would put values into the wrong fields.
	 */
	public void writeTo( JceOutputStream _os  )
	{
		if( null != commonInfo){
			_os.write( commonInfo,  0 );
		}
		if( null != operationTopic){
			_os.write( operationTopic,  1 );
		}
		if( null != topicBoardBatchList){
			_os.write( topicBoardBatchList,  2 );
		}
		if( null != involvedList){
			_os.write( involvedList,  3 );
		}
		if( null != profileBoardBatchList){
			_os.write( profileBoardBatchList,  4 );
		}
		if( null != share){
			_os.write( share,  5 );
		}
		_os.write( involvedProfileTotal,  6 );
	}

	public void readFrom( JceInputStream _is  )
	{

		this.commonInfo  = _is.read(cache_commonInfo,  0,  false );
		this.operationTopic  = _is.read(cache_operationTopic,  1,  false );
		this.topicBoardBatchList  = _is.read(cache_topicBoardBatchList,  2,  false );
		this.involvedList  = _is.read(cache_involvedList,  3,  false );
		this.profileBoardBatchList  = _is.read(cache_profileBoardBatchList,  4,  false );
		this.share  = _is.read(cache_share,  5,  false );
		this.involvedProfileTotal  = _is.read(involvedProfileTotal,  6,  false );
	}

}
